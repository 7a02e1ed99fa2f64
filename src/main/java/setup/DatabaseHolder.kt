package setup

import database.DatabaseHandle

/** Keeps the database that was opened last. */
interface DatabaseHolder {
    var database: DatabaseHandle?
}
