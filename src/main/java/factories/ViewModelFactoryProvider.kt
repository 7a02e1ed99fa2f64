package factories

import javax.inject.Inject

/** The view model factory a screen holds (its view models come from the app's graph). */
class ViewModelFactoryProvider @Inject constructor()
