/*
 * Returns the shared GroupSerializer2 instance as the serializer for Group.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class FeedSerializer {
    public final KSerializer<Group> serializer() {
        return GroupSerializer2.INSTANCE;
    }
}
