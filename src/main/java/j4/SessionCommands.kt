package j4

/** media3-session's SessionCommand under its shrunk name. */
typealias a1_2 = androidx.media3.session.SessionCommand

/** media3-session's CommandButton under its shrunk name. */
typealias b_2 = androidx.media3.session.CommandButton
