package services

/** The app's image loader, date formatter and avatar loader under the names the comments use. */
typealias ImageLoader = app.image.ImageLoader
typealias AvatarLoader = app.image.ImageLoader
typealias DateFormatter = app.dates.DateFormatter
