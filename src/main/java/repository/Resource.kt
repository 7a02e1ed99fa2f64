package repository

/** A post being loaded, as the post screen holds it (app.repository's Resource). */
typealias Resource = app.repository.Resource<model.Post>
