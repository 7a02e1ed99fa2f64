package Nd

/** kotlin.Lazy under its shrunk name (of any value). */
typealias m_2 = Lazy<*>
