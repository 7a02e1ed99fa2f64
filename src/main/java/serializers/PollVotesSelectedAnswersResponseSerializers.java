/*
 * Returns the PollVotesSelectedAnswersResponse serializer by reading the static field
 * PollVotesSelectedAnswersResponseSerializer.serializer each time it is called, with no other
 * work.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.PollVotesSelectedAnswersResponse;

import kotlinx.serialization.KSerializer;

public final class PollVotesSelectedAnswersResponseSerializers {
    public final KSerializer<PollVotesSelectedAnswersResponse> serializer() {
        return PollVotesSelectedAnswersResponseSerializer.serializer;
    }
}
