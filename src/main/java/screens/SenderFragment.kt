package screens

/** A fragment whose arguments name its sender (`senderId`, read by SwitchingAction 14). */
typealias SenderFragment = androidx.fragment.app.Fragment
