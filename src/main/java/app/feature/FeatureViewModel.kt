package app.feature

import androidx.lifecycle.ViewModel
import app.repository.DataRepository

/** The feature module's view model over its [DataRepository]. */
class FeatureViewModel(val repository: DataRepository) : ViewModel()
