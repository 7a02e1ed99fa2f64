package app.di.lambdas

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/** Module.indexPrimaryType under the letter the shrunk module code calls. */
@OptIn(KoinInternalApi::class)
internal fun Module.a(factory: InstanceFactory<*>) = indexPrimaryType(factory)
