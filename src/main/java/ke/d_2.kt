package ke

/** kotlin.reflect.KClass under its shrunk name. */
typealias d_2 = kotlin.reflect.KClass<*>
