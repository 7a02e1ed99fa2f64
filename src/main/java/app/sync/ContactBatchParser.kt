/*
 * Decodes one contact per call into a shared batch and, every 20000 contacts, hands the batch to
 * sendBatch for the channel.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

internal class ContactBatchParser(
    private val json: ContactWriter,
    private val contactsBatch: Ref.ObjectRef<ArrayList<ContactResponse>>,
    private val channel: Channel<List<ContactResponse>>
) {

    suspend operator fun invoke(text: String) {
        val contact = json.json.decodeFromString(ContactResponse.serializer(), text)
        contactsBatch.element.add(contact)
        if (contactsBatch.element.size >= 20000) {
            // A count above 500 pauses for 2 seconds; the batch is then replaced, not cleared, so
            // the sent list is left as it was.
            val count = json.sendBatch(contactsBatch.element, channel)
            if (count > 500) {
                Rh.c_2.a.f("Waiting for 2000 ms..")
                delay(2000L)
            }
            contactsBatch.element = ArrayList()
        }
    }
}
