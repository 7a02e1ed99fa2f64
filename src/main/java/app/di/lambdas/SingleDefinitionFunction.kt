/*
 * Builds the instance for each definition that ModuleAndMapperFunction kinds 0 and 1 register, and
 * the kind given at construction chooses the class. Dependencies come from p1, cast to wh.a_2, by
 * passing their class to a, and each result is then cast to the expected type. Kinds 0 to 4 create
 * repositories from DataSource and SettingsStore, while the later kinds create use cases from
 * CoreRepository or PluginSetupCoroutine, so those types must be resolvable when the use cases are
 * built.
 */
package app.di.lambdas

import app.repository.AppDao
import app.repository.BasicRepositoryImpl
import app.repository.CoreRepository
import app.repository.CoreRepositoryImpl
import app.repository.DeletionAdapter2
import app.repository.InsertionAdapter2
import app.repository.PluginSetupCoroutine
import app.settings.SettingsStore
import app.source.DataSource
import app.usecase.CoreCommandUseCase
import app.usecase.CoreQueryUseCase
import app.usecase.CoreSettingsUseCase
import app.usecase.PluginSetupUseCase

internal class SingleDefinitionFunction(
    private val kind: Int,
) : Function2<Any, Any, Any> {

    override fun invoke(
        p1: Any,
        p2: Any,
    ): Any {
        val scope = p1 as wh.a_2
        // p2 is only type-checked and is not used further.
        p2 as sh.a_2
        // Kind 8, and any value outside 0 to 7, reaches the else branch and builds
        // PluginSetupUseCase.
        return when (kind) {
            0 -> CoreRepositoryImpl(
                scope.a(DataSource::class) as DataSource,
                scope.a(SettingsStore::class) as SettingsStore,
            )

            1 -> BasicRepositoryImpl(
                scope.a(DataSource::class) as DataSource,
            )

            2 -> DeletionAdapter2(
                scope.a(DataSource::class) as DataSource,
                scope.a(SettingsStore::class) as SettingsStore,
            )

            3 -> AppDao(
                scope.a(DataSource::class) as DataSource,
            )

            4 -> InsertionAdapter2(
                scope.a(DataSource::class) as DataSource,
            )

            5 -> CoreQueryUseCase(
                scope.a(CoreRepository::class) as CoreRepository,
            )

            6 -> CoreCommandUseCase(
                scope.a(CoreRepository::class) as CoreRepository,
            )

            7 -> CoreSettingsUseCase(
                scope.a(CoreRepository::class) as CoreRepository,
                scope.a(SettingsStore::class) as SettingsStore,
            )

            else -> PluginSetupUseCase(
                scope.a(PluginSetupCoroutine::class) as PluginSetupCoroutine,
            )
        }
    }
}
