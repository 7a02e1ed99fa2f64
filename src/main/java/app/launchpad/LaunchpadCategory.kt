package app.launchpad

import com.quaranix.messenger.android.io.model.receive.LaunchpadCategoriesResponse

/** A launchpad group: its [name] and links. */
data class LaunchpadCategory(val id: String, val name: String?, val links: List<LaunchpadLink>)

data class LaunchpadLink(val id: String, val name: String?, val url: String?)

fun LaunchpadCategoriesResponse.toLaunchpadCategory() = LaunchpadCategory(id, name, links.map { LaunchpadLink(it.id, it.name, it.url) })

/** The HTTP response under Retrofit's response (its `raw()`). */
val <T> retrofit2.Response<T>.raw: okhttp3.Response get() = raw()
