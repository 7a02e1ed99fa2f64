/*
 * Gives RxJava 3's Disposable and SequentialDisposable short local names.
 */
package disposables

typealias Subscription = io.reactivex.rxjava3.disposables.Disposable

typealias SequentialSubscription = io.reactivex.rxjava3.internal.disposables.SequentialDisposable
