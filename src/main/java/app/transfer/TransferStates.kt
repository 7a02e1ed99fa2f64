package app.transfer

/** The state of a file transfer (upload or download) that a WorkManager job runs. */
sealed class TransferState

class TransferActive : TransferState()

object TransferPending : TransferState()

object TransferProgress : TransferState()

object TransferFailed : TransferState()

object TransferIdle : TransferState()

object TransferDone : TransferState()

object TransferStates {
    @JvmField
    val idle: TransferState = TransferIdle

    @JvmField
    val done: TransferState = TransferDone
}

/** Case labels of a switch over androidx.work.WorkInfo.State, indexed by ordinal (0 = no case). */
object WorkStateMappings {
    @JvmField
    val `$SwitchMap$b5$K_2`: IntArray = IntArray(androidx.work.WorkInfo.State.values().size).also {
        it[androidx.work.WorkInfo.State.ENQUEUED.ordinal] = 1
        it[androidx.work.WorkInfo.State.RUNNING.ordinal] = 2
        it[androidx.work.WorkInfo.State.BLOCKED.ordinal] = 3
        it[androidx.work.WorkInfo.State.FAILED.ordinal] = 4
        it[androidx.work.WorkInfo.State.CANCELLED.ordinal] = 5
    }
}
