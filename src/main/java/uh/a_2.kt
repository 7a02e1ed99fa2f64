package uh

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin's ScopeRegistry under its shrunk name: [e] is the root scope's qualifier ("_root_"). */
object a_2 {
    @JvmField
    val e: Qualifier = named("_root_")
}
