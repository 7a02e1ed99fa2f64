package screenstate

import androidx.lifecycle.ViewModel
import app.paging.SwitchingAction
import kotlinx.coroutines.flow.MutableStateFlow
import util.LoadStatus

/** A screen's view model whose [state] says whether its content loads; [refresh] loads it again. */
abstract class ScreenViewModel : ViewModel() {

    data class ScreenState(val status: LoadStatus = LoadStatus.LOADED)

    val state = MutableStateFlow(ScreenState())

    /** Loads the screen's content. */
    abstract suspend fun load()

    /** Marks the screen loading and loads it (SwitchingAction kind 17). */
    fun refresh() {
        SwitchingAction(this, 17).invoke()
    }
}
