package K9

/** gms Tasks' Task under another shrunk name. */
typealias h_2 = com.google.android.gms.tasks.Task<*>
