package image

/** The app's image loader (Glide) under the name the composer imports. */
typealias ImageLoader = app.image.ImageLoader
