package K9

/** gms Tasks' Task under its shrunk name. */
typealias p_2<T> = com.google.android.gms.tasks.Task<T>
