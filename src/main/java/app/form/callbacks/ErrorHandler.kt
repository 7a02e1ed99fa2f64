/*
 * Passes a Throwable to the repository's error handler.
 */
package app.form.callbacks

class ErrorHandler(
    val repository: FileUploadRepository,
    private val id: Int
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Every id, including values outside 0 to 4, ends in the same handleError call, so id does
        // not change the outcome.
        when (this.id) {
            0 -> repository.errorHandler.handleError(error)
            1 -> repository.errorHandler.handleError(error)
            2 -> repository.errorHandler.handleError(error)
            3 -> repository.errorHandler.handleError(error)
            4 -> repository.errorHandler.handleError(error)
            else -> {
                repository.errorHandler.handleError(error)
            }
        }
    }
}
