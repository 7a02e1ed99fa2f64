package nh

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Koin's BeanDefinition without a qualifier, as the shrunk module code builds one. */
@Suppress("UNCHECKED_CAST")
fun a_2(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    definition: Function2<*, *, *>,
    kind: Kind,
    secondaryTypes: List<KClass<*>>,
): BeanDefinition<Any?> =
    BeanDefinition(scopeQualifier, primaryType, null, definition as (Scope, ParametersHolder) -> Any?, kind, secondaryTypes)

/** Koin's definition kind (Singleton, Factory, Scoped). */
typealias b_2 = Kind

/** Koin's KoinDefinition: a module and one of its instance factories. */
typealias c_2<R> = org.koin.core.definition.KoinDefinition<R>
