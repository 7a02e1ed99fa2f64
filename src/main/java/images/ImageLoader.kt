/*
 * Names app.image.ImageLoader as ImageLoader in this package.
 */
package images

typealias ImageLoader = app.image.ImageLoader
