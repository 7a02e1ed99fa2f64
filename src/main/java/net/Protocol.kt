package net

/** OkHttp's Protocol under the name the helpers use. */
typealias Protocol = okhttp3.Protocol
