package R2

/** androidx.fragment's FragmentManager under its shrunk name (what the share sheet is shown on). */
typealias V_2 = androidx.fragment.app.FragmentManager
