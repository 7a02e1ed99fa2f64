package network

/** The body of an OkHttp response, closed when its call ends. */
typealias ResponsePayload = okhttp3.ResponseBody
