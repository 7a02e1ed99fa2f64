package support

import android.content.Context
import android.content.res.Resources

/** Stand-in for OSS licences' resource lookup (play-services-oss-licenses is not served): the resources ([i]) of the package ([D]) that holds the licences. */
class ResourceLoader(@JvmField val i: Any, @JvmField val D: Any) {
    companion object {
        @JvmStatic
        fun load(context: Context, packageName: String): ResourceLoader {
            val resources: Resources = if (packageName == context.packageName) context.resources
            else context.packageManager.getResourcesForApplication(packageName)
            return ResourceLoader(resources, packageName)
        }
    }
}
