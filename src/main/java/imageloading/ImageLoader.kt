package imageloading

typealias ImageLoader = app.image.ImageLoader
