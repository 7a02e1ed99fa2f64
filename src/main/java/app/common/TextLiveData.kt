package app.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.text.TextResource

/** The text for each value of [state]: value n picks texts[n] (the last one for larger values). */
fun toTextLiveData(state: LiveData<Int>, vararg texts: TextResource): LiveData<TextResource> =
    state.map { texts[it.coerceIn(0, texts.size - 1)] }
