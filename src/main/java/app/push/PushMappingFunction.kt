/*
 * A single mapping function whose behavior is fixed by the type code given at construction. Each
 * invoke casts the input to the class that branch expects and returns a derived value, so a
 * mismatched input throws ClassCastException. Branches cover error logging, widget type tests,
 * response and entity field reads, transfer state mapping and the unwrapping of S_2 responses. Any
 * code from 29 up, or below 0, falls to the default unwrap branch.
 */
package app.push

import app.model.ChannelModel
import app.model.ContentModel
import app.model.ContentState
import app.model.ListEntry
import app.model.ListEntryGroup
import app.model.ValueHolder
import app.network.ResponseHandler
import app.transfer.TransferActive
import app.transfer.TransferFailed
import app.transfer.TransferPending
import app.transfer.TransferProgress
import app.transfer.TransferStates
import app.transfer.WorkStateMappings

import F1.j_2
import F1.u_2

import Oh.S_2

import androidx.datastore.preferences.protobuf.j0

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.network.UploadCancelledException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException

import java.io.IOException

class PushMappingFunction(private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (this.type) {
            0 -> {
                val t = value as Throwable
                Rh.c_2.a.e(t, t.localizedMessage)
                return Unit
            }

            1 -> {
                return ContentState(android.support.v4.media.session.b_2.D(value as ContentModel))
            }

            // Cases 2 to 8 each test for one exact, case-sensitive widget type string; e.g. type
            // "news" yields true only in case 8.
            2 -> return (value as DashboardWidget).type == "launchpad"

            3 -> return (value as DashboardWidget).type == "recent-content"

            4 -> return (value as DashboardWidget).type == "my-pages"

            5 -> return (value as DashboardWidget).type == "my-communities"

            6 -> return (value as DashboardWidget).type == "upcoming-events"

            7 -> return (value as DashboardWidget).type == "time-off"

            8 -> return (value as DashboardWidget).type == "news"

            9 -> {
                // Cases 9, 12, 16, 19, 20 and 21 read only the input's class: the cast checks it,
                // then a fixed result is returned.
                value as Int
                return Unit
            }

            10 -> return (value as ChannelResponse).id

            // True only for an explicit false; a null active flag gives false.
            11 -> return (value as ChannelModel).active == false

            12 -> {
                value as Float
                return TransferProgress
            }

            13 -> return (value as ValueHolder).value

            14 -> {
                val workState = (value as app.share.ui.L_2?)?.state
                // A null work state becomes -1, which matches no case below and so maps to done.
                val index = if (workState == null) -1 else WorkStateMappings.`$SwitchMap$b5$K_2`[workState.ordinal]
                return when (index) {
                    1 -> TransferPending
                    2 -> TransferActive()
                    // Indexes 3 and 5 both map to idle; e.g. a state whose switch-map entry is 4
                    // becomes TransferFailed.
                    3, 5 -> TransferStates.idle
                    4 -> TransferFailed
                    else -> TransferStates.done
                }
            }

            // A null set throws NullPointerException instead of returning false.
            15 -> return (value as Set<*>?)!!.isNotEmpty()

            16 -> {
                value as Boolean
                return Unit
            }

            // Every status other than SUCCESS, including FAILED, gives true.
            17 -> return (value as PreviewStatus) != PreviewStatus.SUCCESS

            18 -> {
                val e = value as IOException
                // True for any IOException except these two kinds, which give false.
                return e !is AppUpdateForcedException && e !is UploadCancelledException
            }

            19 -> {
                value as Exception
                return true
            }

            20 -> {
                value as Throwable
                return WebSocketResponse.Failed
            }

            21 -> {
                value as Throwable
                return PreviewStatus.FAILED
            }

            22 -> {
                u_2.e(value as j_2, "Loading indicator")
                return Unit
            }

            // The slug is prefixed with @; e.g. slug "team" becomes "@team".
            23 -> return "@${(value as SenderItemResponse).slug}"

            // Wraps the entry as a group with no child entries.
            24 -> return ListEntryGroup(value as ListEntry, emptyList())

            25 -> return ResponseHandler.unwrap(value as S_2)

            26 -> {
                val response = value as S_2
                // A successful response maps to the kd.d_2.e value; otherwise the error built by
                // ResponseHandler.toException is wrapped.
                val completable: Zc.a_2 = if (response.isSuccessful) {
                    kd.d_2.e
                } else {
                    kd.b_2(ResponseHandler.toException(response), 2)
                }
                return completable
            }

            27 -> return ResponseHandler.unwrap(value as S_2)

            28 -> return j0.B(value as S_2)

            else -> return ResponseHandler.unwrap(value as S_2)
        }
    }
}
