/*
 * Gets the runner to open a deferred transaction and runs the page count and page load inside it,
 * so both use one transaction.
 */
package app.paging

import database.TransactionMode
import database.TransactionRunner
import loading.PageRequest

class LoadPagesContinuation(
    private val owner: ContactsPager,
    private val pager: PageRequest,
) : suspend (TransactionRunner) -> Any? {
    override suspend fun invoke(runner: TransactionRunner): Any? {
        val pageCount = PageCountContinuation(owner, pager)
        return runner.withTransaction(TransactionMode.DEFERRED, pageCount)
    }
}
