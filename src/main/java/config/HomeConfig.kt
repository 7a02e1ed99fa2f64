package config

import javax.inject.Inject

/** The home screen's configuration, injected into HomeActivity. */
class HomeConfig @Inject constructor()
