package util

/** Whether a screen's content is loading or loaded. */
enum class LoadStatus { LOADING, LOADED }
