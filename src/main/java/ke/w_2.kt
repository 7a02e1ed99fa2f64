package ke

/** kotlin.reflect.KProperty under its shrunk name (the entries of a class's delegated-property table). */
typealias w_2 = kotlin.reflect.KProperty<*>
