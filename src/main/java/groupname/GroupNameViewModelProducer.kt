package groupname

import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity

/** What the screen's view model is made from: 0 its factory, 1 its store, 2 its creation extras. */
class GroupNameViewModelProducer<T>(private val activity: GroupNameActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
