/*
 * Returns the shared NodeSerializerImpl instance as the Node serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class NodeSerializer {
    public final KSerializer<Node> serializer() {
        return NodeSerializerImpl.INSTANCE;
    }
}
