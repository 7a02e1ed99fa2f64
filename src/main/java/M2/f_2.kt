package M2

/** Room's RoomOpenDelegate (schema creation and validation) under the name the generated databases use. */
typealias f_2 = androidx.room.RoomOpenDelegate
