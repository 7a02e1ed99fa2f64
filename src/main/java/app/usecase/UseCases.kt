package app.usecase

import app.repository.CoreRepository
import app.repository.PluginSetupCoroutine
import app.settings.SettingsStore

// The use cases the Koin module of app.di.lambdas binds (SingleDefinitionFunction kinds 5-8);
// no file calls a member of them.

class CoreQueryUseCase(val repository: CoreRepository)

class CoreCommandUseCase(val repository: CoreRepository)

class CoreSettingsUseCase(val repository: CoreRepository, val settings: SettingsStore)

class PluginSetupUseCase(val setup: PluginSetupCoroutine)
