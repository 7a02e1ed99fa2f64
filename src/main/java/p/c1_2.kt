package p

/** appcompat's Toolbar.OnMenuItemClickListener under its shrunk name. */
typealias c1_2 = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
