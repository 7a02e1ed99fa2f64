package app.binding

/** AndroidX's ViewBinding under the name the binding delegates use. */
typealias RootViewBinding = androidx.viewbinding.ViewBinding
