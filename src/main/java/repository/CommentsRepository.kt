package repository

/** The comments repository of the Hilt graph (SavedStateViewModelFactory kind 1), built on the graph's parts; nothing reads it. */
class CommentsRepository(vararg val dependencies: Any?)
