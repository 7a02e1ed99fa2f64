package de

/** kotlin.jvm.functions.Function0 under its shrunk name: a block returning a value. */
interface a_2 : () -> Any?, Nd.h_2<Any?>
