package F9

/** The Context a back stack entry is created in, under its shrunk name. */
typealias p1_2 = android.content.Context
