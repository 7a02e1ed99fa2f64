/*
 * Checks both uses of PushMappingFunction. One instance maps the WorkInfo of an upload to a
 * transfer state. Another decides whether a failure should be retried. It runs as plain JUnit
 * without Robolectric, because WorkInfo is built directly with a random id and no tags.
 */
package com.quaranix.messenger.android.push

import androidx.work.WorkInfo
import app.push.PushMappingFunction
import app.transfer.TransferActive
import app.transfer.TransferFailed
import app.transfer.TransferPending
import app.transfer.TransferStates
import com.quaranix.messenger.android.io.network.UploadCancelledException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import java.io.IOException
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PushMappingFunctionTest {

    private fun work(state: WorkInfo.State) = WorkInfo(UUID.randomUUID(), state, emptySet())

    @Test
    fun uploadWorkStatesAndErrorsMapToTransferStatesAndRetries() {
        // Called with a WorkInfo. RUNNING yields a TransferActive, so only its type is checked.
        // The other states yield shared objects, which are compared by identity.
        val transferState = PushMappingFunction(14)
        assertSame(TransferPending, transferState(work(WorkInfo.State.ENQUEUED)))
        assertTrue(transferState(work(WorkInfo.State.RUNNING)) is TransferActive)
        assertSame(TransferFailed, transferState(work(WorkInfo.State.FAILED)))
        assertSame(TransferStates.idle, transferState(work(WorkInfo.State.CANCELLED)))
        assertSame(TransferStates.done, transferState(work(WorkInfo.State.SUCCEEDED)))
        // A missing WorkInfo counts as done, the same as SUCCEEDED.
        assertSame(TransferStates.done, transferState(null))

        // The same class is called here with a Throwable and returns whether to retry.
        val retryable = PushMappingFunction(18)
        // An I/O error is retried, while a user cancel and a forced app update are not.
        assertEquals(true, retryable(IOException("timeout")))
        assertEquals(false, retryable(UploadCancelledException()))
        assertEquals(false, retryable(AppUpdateForcedException()))
    }
}
