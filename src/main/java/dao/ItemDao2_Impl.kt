package dao

/** The Room implementation of ItemDao2: the generated code is app.store.ItemDao2 itself. */
typealias ItemDao2_Impl = app.store.ItemDao2
