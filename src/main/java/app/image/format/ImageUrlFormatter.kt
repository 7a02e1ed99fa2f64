package app.image.format

/** Builds image URLs of the workspace server (held by NotificationBuilder). */
class ImageUrlFormatter
