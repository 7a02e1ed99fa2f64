package com.google.android.gms.oss.licenses

import android.content.Context

/** Stand-in for OSS licences' entry (play-services-oss-licenses is not served): a library's name and where its text lies in the licences file. */
class License(val name: String, val offset: Long, val length: Int) : java.io.Serializable {
    override fun toString(): String = name

    companion object {
        /** The entries of `raw/third_party_license_metadata`: "offset:length name" per line. */
        @JvmStatic
        fun list(context: Context): List<License> {
            val resources = context.resources
            val id = resources.getIdentifier("third_party_license_metadata", "raw", context.packageName)
            if (id == 0) return emptyList()
            return resources.openRawResource(id).bufferedReader().readLines().filter { it.isNotBlank() }.map { line ->
                val (place, name) = line.split(" ", limit = 2)
                val (offset, length) = place.split(":")
                License(name, offset.toLong(), length.toInt())
            }
        }
    }
}
