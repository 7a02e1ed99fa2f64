package app.source

/** The data source the Koin module's repositories (app.di.lambdas) are built on; they read nothing of it yet. */
interface DataSource
