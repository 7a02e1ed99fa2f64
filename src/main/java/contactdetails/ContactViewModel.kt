/*
 * Holds a profile screen's state for one contact id, taken from the saved-state handle. The shown
 * contact merges two sources: the stored row from the contact DAO, which is used only until a
 * server profile arrives, and the server result from loadProfile, save or toggleFollow, which wins
 * from then on. Edits collect in the edits map: setting saveEdit to true sends them to the server
 * and stores the answer, and setting discardEdit to true drops them. Observers added in init are
 * removed in onCleared, and any failure posts the HTTP code or the exception text to message.
 */
package contactdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.ContactEntity
import app.translations.ProfileTranslations
import base.SessionStore
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import prefs.SharedPrefsStorage
import util.MixpanelManager

/** Reacts to a profile screen's contact actions. */
interface ContactActionListener {
    /**
     * Called with the phone number the user tapped on a profile.
     */
    fun onPhoneClicked(phone: String)
}

/** A MutableLiveData whose value is set as `i(v)` by the screens (setValue). */
class Flag<T>(value: T) : MutableLiveData<T>(value) {
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun i(v: T) {
        value = v
    }
}

/**
 * The profile screen's state: the contact [userId] (the intent's `contactId`) as stored by the sync
 * and as the server's profile gives it, its edit mode with the edited fields ([edits]), saved to
 * the server on [saveEdit] and dropped on [discardEdit], and its follow state.
 */
class ContactViewModel @Inject constructor(
    handle: SavedStateHandle,
    storage: SharedPrefsStorage,
    private val api: CoyoApiInterface,
    private val database: CoyoDatabase,
    val mixpanelManager: MixpanelManager,
    val translations: ProfileTranslations,
    val ioDispatcher: CoroutineContext,
) : ViewModel(), CoroutineScope {

    /**
     * Coroutines started with launch here run in viewModelScope, so they are cancelled when the
     * view model is cleared.
     */
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /** The session store under the name the screen reads it with. */
    class SessionManager(val store: SessionStore)

    /** The workspace's settings the screen asks for. */
    class Config(private val storage: SharedPrefsStorage) {
        inner class Settings {
            fun host(): String = storage.host()
            /**
             * A missing feature_flags preference gives an empty set.
             */
            fun featureFlags(): Set<String> = storage.sharedPreferences.getStringSet("feature_flags", emptySet()).orEmpty()
        }
        val settings = Settings()
    }

    /**
     * Null when the screen was opened without a contactId; then nothing is loaded, saved or
     * observed from the database.
     */
    val userId: String? = handle.get<String>("contactId")
    val sessionStore = SessionStore(storage)
    val sessionManager = SessionManager(sessionStore)
    val config = Config(storage)

    /**
     * Holds the contact built from the server's answer; once it has a value, later database rows
     * are ignored.
     */
    private val loaded = MutableLiveData<ContactEntity>()
    val contact: LiveData<ContactEntity> = MediatorLiveData<ContactEntity>().apply {
        // A stored row is shown only while nothing has come from the server, so a later database
        // emission cannot replace a newer server profile.
        if (userId != null) addSource(database.contactDao().observeContact(userId)) { stored -> if (stored != null && loaded.value == null) value = stored }
        addSource(loaded) { value = it }
    }

    val editMode = Flag(false)
    val saveEdit = Flag(false)
    val discardEdit = Flag(false)
    val avatarPath = Flag<String?>(null)
    val coverPath = Flag<String?>(null)
    val menuChanged = MutableLiveData<Unit>()
    val message = MutableLiveData<String>()
    val profileImage = MutableLiveData<String?>()
    val profileSaved = MutableLiveData<Boolean>()
    /**
     * Both flags are computed once, at construction, and are not updated later.
     */
    val editMenuVisible = MutableLiveData(canEdit())
    /**
     * Reporting is offered only for someone else's profile, and never when there is no contact id.
     */
    val reportMenuVisible = MutableLiveData(userId != null && !isOwnProfile())

    /** The fields changed in edit mode, by profile key. */
    val edits = LinkedHashMap<String, String>()

    /**
     * Only a true value starts a save; setting saveEdit back to false does nothing.
     */
    private val saveObserver = Observer<Boolean> { save -> if (save == true) save() }
    /**
     * Clears the collected edits before leaving edit mode, so a later save sends only new changes.
     */
    private val discardObserver = Observer<Boolean> { discard ->
        if (discard == true) {
            edits.clear()
            editMode.i(false)
        }
    }
    /**
     * Keeps profileImage in step with every contact update.
     */
    private val contactObserver = Observer<ContactEntity> { profileImage.value = it.avatar }

    /**
     * observeForever has no lifecycle owner, so these observers stay active until onCleared
     * removes them.
     */
    init {
        saveEdit.observeForever(saveObserver)
        discardEdit.observeForever(discardObserver)
        contact.observeForever(contactObserver)
    }

    override fun onCleared() {
        saveEdit.removeObserver(saveObserver)
        discardEdit.removeObserver(discardObserver)
        contact.removeObserver(contactObserver)
        super.onCleared()
    }

    /**
     * True when the id matches either the session's current user id or the stored slug preference,
     * so a profile opened by its slug still counts as one's own.
     */
    fun isOwnProfile(): Boolean =
        userId != null && (userId == sessionStore.currentUserId() || userId == sessionStore.preferences.string("slug", "").get())

    /** Only one's own profile is edited. */
    fun canEdit(): Boolean = isOwnProfile()

    /** Reads the profile of [userId] from the server. */
    suspend fun loadProfile() {
        val id = userId ?: return
        try {
            val response = api.getUserProfile(id)
            val body = response.body()
            // postValue is used because this suspend function may run off the main thread. A
            // failed or empty response reports only the status code, so a 404 posts the message
            // "404".
            if (response.isSuccessful && body != null) loaded.postValue(toContact(body)) else message.postValue("${response.code()}")
        } catch (e: Exception) {
            // Falls back to the exception's toString when it has no message.
            message.postValue(e.message ?: e.toString())
        }
    }

    private fun save() {
        val id = userId ?: return
        // Each edited value becomes a JSON string, so edits of status to "away" send
        // {"status":"away"}. An empty map still sends an empty object.
        val fields = JsonObject(edits.mapValues { JsonPrimitive(it.value) })
        launch {
            try {
                val response = api.updateUserProfile(id, fields)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val saved = toContact(body)
                    // The database write runs on ioDispatcher, and the screen is updated only
                    // after it finishes. If the insert throws, the catch reports the error and the
                    // edits are kept.
                    withContext(ioDispatcher) { database.contactDao().insertAndReturnItem(saved) }
                    // Setting loaded replaces the shown contact through the mediator, and from
                    // then on stored rows no longer reach the screen.
                    loaded.value = saved
                    edits.clear()
                    editMode.i(false)
                    profileSaved.value = true
                } else {
                    message.value = "${response.code()}"
                }
            } catch (e: Exception) {
                message.value = e.message ?: e.toString()
            }
        }
    }

    /**
     * Starts from the current contact, or ContactEntity.EMPTY if there is none, and overwrites
     * each listed field from the JSON. A missing key sets that field to null instead of keeping
     * the old value, a missing id falls back to userId, and a missing follow becomes false.
     */
    private fun toContact(json: JsonObject): ContactEntity {
        fun text(key: String) = (json[key] as? JsonPrimitive)?.contentOrNull
        return (contact.value ?: ContactEntity.EMPTY).copy(
            id = text("id") ?: userId.orEmpty(),
            displayName = text("displayName").orEmpty(),
            email = text("email"),
            phone = text("phone"),
            company = text("company"),
            department = text("department"),
            jobTitle = text("jobTitle"),
            about = text("about"),
            status = text("status"),
            avatar = text("avatar"),
            follow = json["follow"]?.jsonPrimitive?.booleanOrNull ?: false,
            active = true,
        )
    }

    /** The profile fields open for editing (own profile only). */
    fun editPersonalNote() = startEditing()
    fun openStatus() = startEditing()
    fun openCompany() = startEditing()
    fun openDepartment() = startEditing()

    /**
     * Does nothing on another user's profile, so these actions cannot turn on edit mode there.
     */
    private fun startEditing() {
        if (canEdit()) editMode.i(true)
    }

    /** Shows the profile image large. */
    fun showProfileImage() {
        profileImage.value = contact.value?.avatar
    }

    /** Follows or unfollows the contact on the server. */
    fun toggleFollow() {
        // Does nothing until a contact is known.
        val current = contact.value ?: return
        launch {
            try {
                // The current follow value decides the call: a followed contact gets unfollow, and
                // any other contact gets follow.
                val response = if (current.follow) api.unfollowUser(current.id) else api.followUser(current.id)
                if (response.isSuccessful) {
                    // Only on success is the follow flag flipped and menuChanged fired; the flip
                    // is kept in loaded only.
                    loaded.value = current.copy(follow = !current.follow)
                    menuChanged.value = Unit
                } else {
                    message.value = "${response.code()}"
                }
            } catch (e: Exception) {
                message.value = e.message ?: e.toString()
            }
        }
    }
}
