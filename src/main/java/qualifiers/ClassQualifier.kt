package qualifiers

/** Koin's TypeQualifier under the name the view-model types use. */
typealias ClassQualifier = org.koin.core.qualifier.TypeQualifier
