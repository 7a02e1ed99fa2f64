/*
 * Returns a new TypeWrapperSerializer for SearchResultItem of the given item type on each call.
 */
package app.model

import kotlinx.serialization.KSerializer

class TypeWrapperCompanion {
    fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<SearchResultItem<T>> {
        return TypeWrapperSerializer(
                typeSerial0
                                    )
    }
}
