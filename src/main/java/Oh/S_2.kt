package Oh

/** retrofit2.Response under its shrunk name. */
typealias S_2 = retrofit2.Response<*>
