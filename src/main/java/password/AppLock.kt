package password

/** Whether the app lock has been opened since the app came to the foreground. */
object AppLock {
    @Volatile
    var unlocked: Boolean = false
}
