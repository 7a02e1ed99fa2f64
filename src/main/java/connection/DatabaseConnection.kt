package connection

/** Room's TransactionScope: the connection a transaction block runs on. */
typealias DatabaseConnection = androidx.room.TransactionScope<Any?>
