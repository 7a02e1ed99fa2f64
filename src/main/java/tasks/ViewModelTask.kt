package tasks

import groupname.GroupNameViewModel
import io.reactivex.rxjava3.functions.Supplier

/** The resource of a view model's request; 4: the group name screen, whose input is blocked meanwhile. */
class ViewModelTask(private val viewModel: Any, private val kind: Int) : Supplier<Any> {
    override fun get(): Any {
        if (kind == 4) (viewModel as GroupNameViewModel).inputBlocked.postValue(true)
        return viewModel
    }
}
