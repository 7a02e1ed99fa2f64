package net

/** OkHttp's TrailersSource under the name the helpers use (EMPTY: a response without trailers). */
typealias ResponseTrailers = okhttp3.TrailersSource
