package app.core.events

import kotlin.reflect.KClass
import org.koin.core.definition.KoinDefinition
import org.koin.dsl.bind

/** Koin's definition binding under its shrunk name. */
object q_2 {
    /** bind: the definition also answers for [type]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun l(definition: KoinDefinition<*>, type: KClass<*>): KoinDefinition<*> =
        (definition as KoinDefinition<Any>).bind(type as KClass<Any>)
}
