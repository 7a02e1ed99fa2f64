package di

import javax.inject.Inject

/** The sub-comments screen's parts, held by the screen (its view model does the work). */
class DetailsInjector @Inject constructor()

class UploadManager @Inject constructor()

class MediaManager @Inject constructor()

class CommentManager @Inject constructor()
