package app.sync

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json

/** Decodes contacts with [json] and hands them on in batches (see ContactBatchParser). */
class ContactWriter(val json: Json) {
    /** Sends a copy of [batch] to [channel]; returns how many contacts it held. */
    suspend fun sendBatch(batch: List<ContactResponse>, channel: Channel<List<ContactResponse>>): Int {
        channel.send(ArrayList(batch))
        return batch.size
    }
}
