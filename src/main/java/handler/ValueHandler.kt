package handler

/** Handles a changed value. */
typealias ValueHandler = (Any?) -> Any?
