package Wf

/** OkHttp's ResponseBody under its shrunk name. */
typealias K_2 = okhttp3.ResponseBody
