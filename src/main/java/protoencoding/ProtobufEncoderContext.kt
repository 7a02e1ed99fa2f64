package protoencoding

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.proto.ProtobufContexts
import java.io.OutputStream

/** firebase-encoders-proto's ProtobufDataEncoderContext: writes encoded objects as protobuf to [stream]. */
@Suppress("UNCHECKED_CAST")
class ProtobufEncoderContext(stream: OutputStream, objectEncoders: Map<*, *>, valueEncoders: Map<*, *>, fallback: ObjectEncoder<*>) :
    ObjectEncoderContext by ProtobufContexts.create(
        stream,
        objectEncoders as Map<Class<*>, ObjectEncoder<*>>,
        valueEncoders as Map<Class<*>, ValueEncoder<*>>,
        fallback as ObjectEncoder<Any>,
    )
