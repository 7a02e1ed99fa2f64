package request

/** Glide's ResourceCallback under its invented name. */
typealias ResourceCallback = com.bumptech.glide.request.ResourceCallback
