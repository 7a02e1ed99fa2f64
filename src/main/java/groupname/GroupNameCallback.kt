package groupname

import io.reactivex.rxjava3.functions.Consumer

/** The create request's ends: 0 done either way (input free again), 1 created, 2 failed. */
class GroupNameCallback(private val viewModel: GroupNameViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.inputBlocked.postValue(false)
            else -> viewModel.event.postValue(value)
        }
    }
}
