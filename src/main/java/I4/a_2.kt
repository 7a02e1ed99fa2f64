package I4

/** androidx.sqlite's SQLiteConnection under the name the generated DAO code uses. */
typealias a_2 = androidx.sqlite.SQLiteConnection

/** androidx.sqlite's SQLiteStatement under the name the generated DAO code uses. */
typealias c_2 = androidx.sqlite.SQLiteStatement
