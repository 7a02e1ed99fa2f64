/*
 * Lets the util package use app.image.format.ImageUrlFormatter under the same name.
 */
package util

typealias ImageUrlFormatter = app.image.format.ImageUrlFormatter
