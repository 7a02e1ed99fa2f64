/*
 * Supplies the PollVotesSelectedAnswerRequestSerializer INSTANCE as the kotlinx serializer for
 * PollVotesSelectedAnswerRequest objects.
 */
package app.io.serializers;

import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest;

import kotlinx.serialization.KSerializer;

public final class PollVotesSelectedAnswerRequestCompanion {
    public final KSerializer<PollVotesSelectedAnswerRequest> serializer() {
        return PollVotesSelectedAnswerRequestSerializer.INSTANCE;
    }

}
