package d1

/** paging's asPagingSourceFactory of a DataSource.Factory, app.lambdas' CallbackAdapter. */
typealias w_2 = lambdas.CallbackAdapter
