/*
 * Exposes repository.ContactRepository under the contactdata package name.
 */
package contactdata

typealias ContactRepository = repository.ContactRepository
