package de

/** kotlin.jvm.functions.Function1 under its shrunk name: a block taking one value. */
interface k<P, R> : (P) -> R, Nd.h_2<R>
