package dao

/** The Room implementation of ItemDao3: the generated code is app.store.ItemDao3 itself. */
typealias ItemDao3_Impl = app.store.ItemDao3
