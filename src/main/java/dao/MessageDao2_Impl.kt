package dao

/** The Room implementation of MessageDao2: the generated code is app.store.MessageDao2 itself. */
typealias MessageDao2_Impl = app.store.MessageDao2
