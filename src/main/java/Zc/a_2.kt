package Zc

/** RxJava's Completable under its shrunk name. */
typealias a_2 = io.reactivex.rxjava3.core.Completable
