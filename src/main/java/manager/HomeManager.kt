package manager

import javax.inject.Inject

/** The home screen's manager, injected into HomeActivity. */
class HomeManager @Inject constructor()
