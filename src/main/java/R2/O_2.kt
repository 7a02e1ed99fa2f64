package R2

/** The activity-result contract picked by its kind (2: the system photo picker). */
typealias O_2 = media.PickMediaContract
