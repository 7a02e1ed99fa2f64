package app.util

/** Picked files as files the app can read, under the name the composer imports. */
typealias FileHelper = files.FileHelper
