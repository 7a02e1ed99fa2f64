package navigator

import javax.inject.Inject

/** The photo screen's navigator; the screen holds it and leaves through its own back arrow. */
class PhotoNavigator @Inject constructor()
