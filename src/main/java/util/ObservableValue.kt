package util

import androidx.lifecycle.MutableLiveData

/** A value that screens observe; set from the main thread with value, from others with postValue. */
class ObservableValue<T> : MutableLiveData<T>()
