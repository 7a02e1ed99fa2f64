package p5

/** The users a form's user field shows, under a shrunk name: a user's name by id. */
fun interface i_2 {
    fun displayName(userId: String): String
}
