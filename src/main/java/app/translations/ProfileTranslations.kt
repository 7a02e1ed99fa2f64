/*
 * Resolves display labels for profile field keys, first from local string resources and then from
 * translations fetched from the server. The constructor builds the local key map, publishes it at
 * once through translations, then builds a version-dependent path and requests the server list in
 * the background. When that request succeeds, the merged map replaces the published one. translate
 * reads whatever map is current, so callers get local labels until the server answer arrives and
 * server labels afterwards.
 */
package app.translations

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.SharedPrefsStorage
import java.util.LinkedHashMap
import java.util.Locale

class ProfileTranslations(
        private val coyoApiInterface: CoyoApiInterface,
        sharedPrefsStorage: SharedPrefsStorage,
        resources: Resources
) {

    /**
     * Base table of 29 field keys to localized labels, read once at construction; "email" and
     * "mail" share one label.
     */
    private val translationMap = mapOf(
            "company" to resources.getString(R.string.activity_profile_user_company),
            "about" to resources.getString(R.string.activity_profile_user_about),
            "status" to resources.getString(R.string.activity_profile_user_status),
            "phone" to resources.getString(R.string.activity_profile_user_phone),
            "location" to resources.getString(R.string.activity_profile_user_location),
            "birthday" to resources.getString(R.string.activity_profile_user_birthday),
            "website" to resources.getString(R.string.activity_profile_user_website),
            "languages" to resources.getString(R.string.activity_profile_user_languages),
            "homeTown" to resources.getString(R.string.activity_profile_user_hometown),
            "skype" to resources.getString(R.string.activity_profile_user_skype),
            "xing" to resources.getString(R.string.activity_profile_user_xing),
            "linkedin" to resources.getString(R.string.activity_profile_user_linkedin),
            "twitter" to resources.getString(R.string.activity_profile_user_twitter),
            "facebook" to resources.getString(R.string.activity_profile_user_facebook),
            "office" to resources.getString(R.string.activity_profile_user_office),
            "education" to resources.getString(R.string.activity_profile_user_education),
            "interests" to resources.getString(R.string.activity_profile_user_interests),
            "projects" to resources.getString(R.string.activity_profile_user_projects),
            "expertise" to resources.getString(R.string.activity_profile_user_expertise),
            "jobTitle" to resources.getString(R.string.activity_profile_user_job_title),
            "department" to resources.getString(R.string.activity_profile_user_department),
            "email" to resources.getString(R.string.activity_profile_user_email),
            "mail" to resources.getString(R.string.activity_profile_user_email),
            "mobile" to resources.getString(R.string.activity_profile_user_mobile),
            "basicInformation" to resources.getString(R.string.activity_profile_user_basic_information),
            "work" to resources.getString(R.string.activity_profile_user_work),
            "contact" to resources.getString(R.string.activity_profile_user_contact),
            "room" to resources.getString(R.string.activity_profile_user_room),
            "haiilo_pronouns" to resources.getString(R.string.activity_profile_user_pronouns)
    )

    /**
     * Holds the current merged map; observers see the local map first and, on a successful
     * request, the server-merged map second.
     */
    val translations = MutableLiveData<Map<String, String>>()

    init {
        // Runs before the request so translate already has labels; setValue is LiveData's
        // main-thread call, so the constructor has to run on the main thread.
        translations.value = buildKeyMap()
        val pathPrefix = sharedPrefsStorage.getPathPrefix()
        // A missing backend version counts as older than 26 and selects the legacy path.
        val isV26 = sharedPrefsStorage.getBackendVersion()?.let { it.major >= 26 } == true
        val irdPrefix = if(isV26){"i18n/overrides"}else{"languages"}
        val getSystemLanguage = Locale.getDefault().language
        // Newer backends expect a lower-case language code and older ones an upper-case one, e.g.
        // "de" versus "DE".
        val language = if (isV26) {
            getSystemLanguage.lowercase(Locale.US)
        } else {
            getSystemLanguage.uppercase(Locale.US)
        }
        // Example: prefix "api" on version 26 with a German locale gives
        // "/api/i18n/overrides/public/de/translations"; on an older backend,
        // "/api/languages/public/DE/translations".
        val translationsPath = "/$pathPrefix/$irdPrefix/public/$language/translations"

        // The request runs on the io scheduler, and a failed request leaves only the local labels.
        // A null body leaves only the local labels. On the right of +, server entries
        // replace local labels that share a key.
        coyoApiInterface.getTranslations(translationsPath)
                .map { response -> response.body().orEmpty() }
                .flatMap({ translationList ->
                    Observable.just(buildKeyMap() + translationList.associate { it.key to it.value })
                }, Int.MAX_VALUE)
                .firstElement()
                .subscribeOn(Schedulers.io())
                .subscribe({ translations.postValue(it) }, { })
    }

    /** The local labels of every key, before the server's translations. */
    fun defaults(): Map<String, String?> = buildKeyMap()

    /**
     * Maps every profile field key, plus its upper-case USER., USER.VALUES. and
     * MODULE.PROFILE.GROUP. variants, to the local label.
     */
    private fun buildKeyMap(): LinkedHashMap<String, String> {
        // A linked map keeps insertion order, so each field's four variants sit together in
        // translationMap's order; 29 fields yield 116 entries.
        val result = linkedMapOf<String, String>()
        translationMap.keys.forEach { key ->
            result[key] = translationMap.getOrElse(key) { "" }
            // Example: "jobTitle" adds "USER.JOBTITLE", "USER.VALUES.JOBTITLE" and
            // "MODULE.PROFILE.GROUP.JOBTITLE", all with the same label as "jobTitle" itself.
            result[("USER.$key").uppercase(Locale.US)] =
                    translationMap.getOrElse(key) { "" }
            result[("USER.VALUES.$key").uppercase(Locale.US)] =
                    translationMap.getOrElse(key) { "" }
            result[("MODULE.PROFILE.GROUP.$key").uppercase(Locale.US)] =
                    translationMap.getOrElse(key) { "" }
        }
        return result
    }

    /**
     * Returns the key itself when no map has been set or the key is absent, e.g. translate("foo")
     * gives "foo", while translate("USER.PHONE") gives the phone label or its server override.
     */
    fun translate(key: String) =
            translations.value?.getOrElse(key) {
                key
            } ?: key


}
