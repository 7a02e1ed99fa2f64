/*
 * Returns the shared SubscriptionInfoResponseSerializer instance for SubscriptionInfoResponse
 * values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class JobSerializer {
    public final KSerializer<SubscriptionInfoResponse> serializer() {
        return SubscriptionInfoResponseSerializer.INSTANCE;
    }
}
