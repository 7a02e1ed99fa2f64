package dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The dashboard as a pull to refresh names it: the home tab's dashboard. */
typealias DashboardFragment = com.quaranix.messenger.android.feature.home.dashboard.DashboardFragment

/** The dashboard's reloads: its widgets ([t_2]) and its order ([q_2]) are asked for again. */
class DashboardViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext get() = viewModelScope.coroutineContext

    val widgetReloads = MutableLiveData(0)
    val orderReloads = MutableLiveData(0)
}

/** Asks for the dashboard's widgets again. */
class t_2(private val viewModel: DashboardViewModel, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.widgetReloads.postValue((viewModel.widgetReloads.value ?: 0) + 1)
}

/** Asks for the dashboard's order again. */
class q_2(private val viewModel: DashboardViewModel, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.orderReloads.postValue((viewModel.orderReloads.value ?: 0) + 1)
}
