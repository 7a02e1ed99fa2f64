/*
 * Builds a protobuf ObjectEncoderContext that writes to a stream, so code outside the encoder
 * library's package can encode objects.
 */
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.OutputStream;
import java.util.Map;

/** Opens firebase-encoders-proto's protobuf encoder context (package-private there) to its copies. */
public final class ProtobufContexts {
    /**
     * Only a static factory is offered, so no instance is ever made.
     */
    private ProtobufContexts() {
    }

    /**
     * Encoders are picked by the written object's class, and fallback covers classes found in
     * neither map.
     */
    public static ObjectEncoderContext create(OutputStream stream, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback) {
        return new ProtobufDataEncoderContext(stream, objectEncoders, valueEncoders, fallback);
    }
}
