package contacts

/** The contacts store, repository.ContactRepository, under this package name too. */
typealias ContactRepository = repository.ContactRepository
