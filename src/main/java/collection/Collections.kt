package collection

/** androidx.collection's MutableScatterMap under its invented name. */
typealias HashScatterMap = androidx.collection.MutableScatterMap<Any?, Any?>

/** androidx.collection's MutableObjectList under its invented name. */
typealias ObjectList = androidx.collection.MutableObjectList<Any?>

/** androidx.collection's ArraySet under its invented name. */
typealias ArraySet = androidx.collection.ArraySet<Any?>

/** Walks an [ArraySet] (androidx.collection's ArraySet iterator). */
class ArraySetIterator(set: ArraySet) : Iterator<Any?> by set.iterator()
