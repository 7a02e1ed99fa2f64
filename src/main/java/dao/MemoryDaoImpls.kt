package dao

// The Room implementations of the memory database's DAOs: the generated code is the app.store
// class itself.
typealias BlogArticleDao_Impl = app.store.BlogArticleDao
typealias ChannelDao_Impl = app.store.ChannelDao
typealias FileDetailsDao_Impl = app.store.FileDetailsDao
typealias ItemDao_Impl = app.store.ItemDao
typealias ItemDao4_Impl = app.store.ItemDao4
typealias NewsLikeDao_Impl = app.store.NewsLikeDao
typealias OtherItemDao_Impl = app.store.OtherItemDao
typealias PendingItemDao_Impl = app.store.PendingItemDao
typealias SectionDao_Impl = app.store.SectionDao
typealias CommentRepository_Impl = app.form.callbacks.CommentRepository
