package io.ktor.client.plugins.websocket

import app.client.ApiClient
import app.feature.FeatureViewModel
import app.messenger.linkpreview.FunctionDispatcher
import app.repository.DataRepository
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions picked by [id], as the feature module of FunctionDispatcher (kinds 24, 25)
 * declares them: 4 the view model, 5 the ktor client (configured by FunctionDispatcher 26), 6 the
 * API client, 7 the repository; ModuleAndMapperFunction's module (kinds 2, 5) declares 8-12 the
 * screens' presenters and 15 the singleton service.
 */
class b_2(val id: Int) : Function2<Scope, ParametersHolder, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (id) {
        4 -> FeatureViewModel(scope.get())
        5 -> HttpClient(OkHttp, FunctionDispatcher(26) as HttpClientConfig<OkHttpConfig>.() -> Unit)
        6 -> ApiClient(scope.get())
        7 -> DataRepository(scope.get())
        8 -> app.presentation.OverviewPresenter()
        9 -> app.presentation.DetailPresenter()
        10 -> app.presentation.EditorPresenter()
        11 -> app.presentation.SearchPresenter()
        12 -> app.presentation.SelectionPresenter()
        15 -> app.core.SingletonService()
        else -> throw IllegalArgumentException("No definition $id")
    }
}
