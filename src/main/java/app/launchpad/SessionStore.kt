package app.launchpad

/** Navigation's NavControllerViewModel as app.data.model.SerializerFactory names it. */
typealias SessionStore = LaunchpadViewModel
