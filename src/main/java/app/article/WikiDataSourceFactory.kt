package app.article

/** app.ui.detail's wiki data source factory, under this package too. */
typealias WikiDataSourceFactory = app.ui.detail.WikiDataSourceFactory
