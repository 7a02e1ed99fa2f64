/*
 * Maps any upstream value, which it ignores, to a Single that creates a GROUP channel from the
 * stored name and member ids, then runs a model sync before emitting the created channel.
 */
package actions

import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import groupname.GroupMember
import groupname.GroupNameViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/** Creates the group [groupName] with [members] on the server (kind 2); the created channel is the result. */
class SubmitGroupFunction(
    val kind: Int,
    private val viewModel: GroupNameViewModel,
    private val members: List<GroupMember>,
    private val groupName: String,
) : Function<Any, SingleSource<Any>> {
    /**
     * fromCallable defers all of this to subscription time, and subscribeOn(io) moves the blocking
     * runBlocking calls off the subscriber's thread.
     */
    override fun apply(resource: Any): SingleSource<Any> = Single.fromCallable<Any> {
        val response = runBlocking {
            viewModel.api.createChannel(CreateChannelRequest(groupName, "GROUP", members.map { it.id }))
        }
        val channel = response.body()
        // A non-2xx status or an empty body fails the Single with an HttpException, and the sync
        // below is then skipped.
        if (!response.isSuccessful || channel == null) throw retrofit2.HttpException(response)
        runBlocking { app.di.AppGraph.get(app.sync.ModelSyncer::class.java).sync() }
        channel
    }.subscribeOn(Schedulers.io())
}
