package pd

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

/**
 * RxJava's SingleUsing under its shrunk name: a resource from [resourceSupplier], the Single
 * [sourceFunction] builds on it, and [disposer] once that Single ends.
 */
class m_2(
    private val resourceSupplier: Supplier<Any>,
    private val sourceFunction: Function<Any, SingleSource<Any>>,
    private val disposer: Consumer<Any>,
) : Zc.p_2() {
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        Single.using(resourceSupplier, sourceFunction, disposer).subscribe(observer)
    }
}
