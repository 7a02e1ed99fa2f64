package qh

/** Koin's Module under its shrunk name. */
typealias a_2 = org.koin.core.module.Module
