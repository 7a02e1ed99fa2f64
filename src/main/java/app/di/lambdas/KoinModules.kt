package app.di.lambdas

import app.messenger.linkpreview.FunctionDispatcher
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/** The ktor client, the API client and the data repository (FunctionDispatcher 25). */
object BaseModules {
    val module: Module = module(moduleDeclaration = FunctionDispatcher(25) as ModuleDeclaration)
}

/** The repositories and DAOs (ModuleAndMapperFunction 0). */
object SharedModules {
    val module: Module = module(moduleDeclaration = ModuleAndMapperFunction(0) as ModuleDeclaration)
}

/** The use cases (ModuleAndMapperFunction 1). */
object ScopedModules {
    val module: Module = module(moduleDeclaration = ModuleAndMapperFunction(1) as ModuleDeclaration)
}

/** The presenters (ModuleAndMapperFunction 2). */
object ComponentModules {
    val module: Module = module(moduleDeclaration = ModuleAndMapperFunction(2) as ModuleDeclaration)
}

/** The feature view model (FunctionDispatcher 24) and the singleton service (ModuleAndMapperFunction 5). */
object SupportModules {
    val module: Module = module(moduleDeclaration = FunctionDispatcher(24) as ModuleDeclaration)
    val secondaryModule: Module = module(moduleDeclaration = ModuleAndMapperFunction(5) as ModuleDeclaration)
}
