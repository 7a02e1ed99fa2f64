package app.store

/** The sync marker of a synced list (its lowest and highest updatedId), under the name the store's callers use. */
typealias SyncMarker = syncmarker.SyncMarker
