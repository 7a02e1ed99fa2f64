package qualifier

/** Tells registered instances of one type apart (Koin's Qualifier); its text is part of the key. */
interface ScopeQualifier {
    val value: String
}
