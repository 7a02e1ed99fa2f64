package app.share.ui

/** androidx.work.WorkInfo under its shrunk name. */
typealias L_2 = androidx.work.WorkInfo
