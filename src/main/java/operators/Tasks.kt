/*
 * Exposes RxJava's SingleFlatMap and SingleResumeNext as Single subclasses over untyped sources.
 * Each subscription builds a new operator around the stored source and function and hands it the
 * observer.
 */
package operators

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

/** RxJava's Single.flatMap operator (SingleFlatMap) of [source] through [mapper]. */
class MappedTask(private val source: SingleSource<*>, private val mapper: Function<Any, Any>, val kind: Int) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        // The casts change only generic types, so at run time mapper must return a SingleSource
        // for each success value.
        SingleFlatMap(source as SingleSource<Any>, mapper as Function<Any, SingleSource<out Any>>).subscribe(observer)
    }
}

/** RxJava's Single.onErrorResumeNext operator (SingleResumeNext): [source], or on its error what [fallback] gives. */
class ChainedTask(val kind: Int, private val source: SingleSource<*>, private val fallback: Function<Any, Any>) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        // fallback receives the source's Throwable and must return the SingleSource to subscribe
        // in its place; a success passes straight through.
        SingleResumeNext(source as SingleSource<Any>, fallback as Function<in Throwable, out SingleSource<out Any>>).subscribe(observer)
    }
}
