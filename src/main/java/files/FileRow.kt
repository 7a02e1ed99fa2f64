package files

import storage.StoredFile

/** A row of a files list: the stored file it shows, if any. */
class FileRow(val entry: StoredFile?)
