package app.store

/**
 * Pages of a contact query (kind 3: rows of the `contact` table), re-read whenever the table
 * changes: QueryFlowFactory's kind 3.
 */
typealias ContactPagingSource = QueryFlowFactory
