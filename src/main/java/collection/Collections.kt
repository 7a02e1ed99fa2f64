package collection

/** androidx.collection's MutableScatterMap under its invented name. */
typealias HashScatterMap = androidx.collection.MutableScatterMap<Any?, Any?>

/** androidx.collection's MutableObjectList under its invented name. */
typealias ObjectList = androidx.collection.MutableObjectList<Any?>
