package app.analytics

// Stand-in for a Firebase measurement internal (obfuscated): a resource of the measurement app
// that its components release when they are done.

class ContactListCallable {
    var released = false
        private set

    fun release() {
        released = true
    }
}
