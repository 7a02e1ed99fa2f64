package holders

/** sqlite-framework's DBRefHolder under this merged name: holds one reference ([kind] picks the holder's use). */
class ReferenceHolder(val kind: Int) {
    @JvmField
    var value: Any? = null
}
