package app.util

/** The id maker under the names the upload repository and the composer import. */
typealias Uniqizer = files.Uniqizer

typealias Uniquizer = files.Uniqizer
