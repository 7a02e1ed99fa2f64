package de

/** kotlin.jvm.functions.Function2 under its shrunk name: a block taking two values. */
interface n_2 : (Any?, Any?) -> Any?
