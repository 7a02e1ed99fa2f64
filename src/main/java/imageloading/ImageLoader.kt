/*
 * Both aliases name the same type, app.image.ImageLoader.
 */
package imageloading

typealias ImageLoader = app.image.ImageLoader

typealias CoilImageLoader = app.image.ImageLoader
