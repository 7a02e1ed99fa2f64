package sh

/** Koin's ParametersHolder under its shrunk name. */
typealias a_2 = org.koin.core.parameter.ParametersHolder
