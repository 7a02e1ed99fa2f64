package F

/** AndroidX ViewModelLazy (class, store, factory and extras producers) under its shrunk name. */
typealias k<VM> = androidx.lifecycle.ViewModelLazy<VM>
