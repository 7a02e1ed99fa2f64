package data

/** A value being loaded (app.repository.Resource). */
typealias Resource<T> = app.repository.Resource<T>
