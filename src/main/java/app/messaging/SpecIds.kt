package app.messaging

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/** WorkManager's generationalId: which run of which work a spec is. */
object SpecIds {
    @JvmStatic
    fun idOf(spec: WorkSpec): WorkGenerationalId = spec.generationalId()
}
