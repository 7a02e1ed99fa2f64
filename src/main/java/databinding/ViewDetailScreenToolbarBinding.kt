package databinding

/** The detail screens' toolbar binding under the name the group name screen imports. */
typealias ViewDetailScreenToolbarBinding = com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
