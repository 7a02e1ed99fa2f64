package xa

import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/** Koin's module DSL (ModuleDSLKt) under a shrunk name. */
object r_2 {
    /** module { }: a module (not created at start) that [declaration] fills. */
    @JvmStatic
    fun u(declaration: ModuleDeclaration): Module = module(moduleDeclaration = declaration)
}
