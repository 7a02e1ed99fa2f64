package app.dispatch

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer

/**
 * The bodies of three kotlinx-serialization lambdas that ActionDispatcher kinds 2-4 run: the
 * descriptor builders of ObjectSerializer and TripleSerializer (which read the serializers' private
 * fields) and the element text of a generated descriptor's toString.
 */
internal object SerializerLambdas {

    /** ObjectSerializer's descriptor: the object's own annotations. */
    fun objectDescriptor(serializer: ObjectSerializer<*>, builder: ClassSerialDescriptorBuilder) {
        @Suppress("UNCHECKED_CAST")
        builder.annotations = field(serializer, "_annotations") as List<Annotation>
    }

    /** One element of a descriptor's toString: "name: serialName". */
    fun elementText(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName

    /** kotlin.Triple's descriptor: first, second and third with their serializers' descriptors. */
    fun tripleDescriptor(serializer: TripleSerializer<*, *, *>, builder: ClassSerialDescriptorBuilder) {
        builder.element("first", (field(serializer, "aSerializer") as KSerializer<*>).descriptor)
        builder.element("second", (field(serializer, "bSerializer") as KSerializer<*>).descriptor)
        builder.element("third", (field(serializer, "cSerializer") as KSerializer<*>).descriptor)
    }

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
