package net

import requests.RequestSpec

/** Builds OkHttp's Request from the helpers' request spec. */
fun Request(spec: RequestSpec): okhttp3.Request = spec.builder.build()
