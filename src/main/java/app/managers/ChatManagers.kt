package app.managers

import javax.inject.Inject

/** Attachments of the chat screen (held; the screen calls it through its view model). */
class AttachmentManager @Inject constructor()

/** Drafts of the chat screen (held; unsent text stays in the input). */
class DraftManager @Inject constructor()

/** Voice recording of the chat screen (held; the screen records with its own MediaRecorder). */
class RecordingManager @Inject constructor()

/** Runtime permissions of the chat screen (held; the screen asks for them itself). */
class PermissionManager @Inject constructor()
