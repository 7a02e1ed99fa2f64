package app.files

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** A file's details as a list shows them. */
data class FileDetailsItem(val fileDetails: FileDetails)
