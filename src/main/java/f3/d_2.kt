package f3

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Adds a subscription to a screen's disposables (RxKotlin's addTo under a shrunk name). */
object d_2 {
    @JvmStatic
    fun s(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

    /** A destination and its parents (navigation's NavDestination.hierarchy). */
    @JvmStatic
    fun j(destination: androidx.navigation.NavDestination): Sequence<androidx.navigation.NavDestination> =
        androidx.navigation.NavDestination.run { destination.hierarchy }
}
