package app.di.lambdas

import kotlin.reflect.KClass
import org.koin.core.scope.Scope

/** Scope.get(clazz) under the shrunk name the module's definitions call. */
internal fun Scope.a(clazz: KClass<*>): Any = get(clazz)
