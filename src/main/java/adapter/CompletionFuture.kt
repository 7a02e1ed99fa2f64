package adapter

import com.google.common.util.concurrent.ListenableFuture

/** The future of a callback-completed result; [inner] is the future listeners attach to. */
class CompletionFuture(val inner: ListenableFuture<Any?>) : ListenableFuture<Any?> by inner
