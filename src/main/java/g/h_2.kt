package g

/** AndroidX's ActivityResultLauncher under its shrunk name. */
typealias h_2<I> = androidx.activity.result.ActivityResultLauncher<I>
