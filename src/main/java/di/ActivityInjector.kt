package di

import javax.inject.Inject

/** The injector a details screen holds (the app's graph fills the screen; nothing more is asked of it). */
class ActivityInjector @Inject constructor()
