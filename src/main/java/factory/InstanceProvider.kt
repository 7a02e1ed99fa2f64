package factory

import di.DiContext

/** Makes or hands out one registered instance (Koin's InstanceFactory). */
fun interface InstanceProvider {
    fun get(context: DiContext): Any?
}
