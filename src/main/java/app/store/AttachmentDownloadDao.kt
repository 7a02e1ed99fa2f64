/*
 * Writes AttachmentDownloadEntity rows, running every entry point inside a write transaction
 * opened by ColorResources.performInTransaction on __db. insertAndGetId goes through the code-0
 * binder and returns its id, the list methods hand the work to ViewCallbackFunction with codes 22
 * and 23, and insert goes through updateAdapter.
 */
package app.store

import androidx.room.RoomDatabase
import app.core.events.ColorResources
import app.data.model.AttachmentDownloadEntity
import app.filedetails.ViewCallbackFunction
import app.persistence.EntityAdapter

class AttachmentDownloadDao(val __db: RoomDatabase) : EntityAdapter<AttachmentDownloadEntity>() {
    val insertAdapter = AttachmentDownloadBinder(0)

    val updateAdapter = DeletionAdapter2(1)

    /**
     * The transaction returns an untyped result, so it is cast to Number and converted; a block
     * returning anything else would throw here.
     */
    override fun insertAndGetId(item: AttachmentDownloadEntity): Long = (ColorResources.performInTransaction(__db, isReadOnly = false, inclusive = true, { insertAdapter.insertAndReturnId(it, item) }) as Number).toLong()
    override fun insertAll(items: List<AttachmentDownloadEntity>): List<Long> = ColorResources.performInTransaction(__db, isReadOnly = false, inclusive = true, ViewCallbackFunction(22, this, items)) as List<Long>
    override fun insert(item: AttachmentDownloadEntity) {
        ColorResources.performInTransaction(__db, isReadOnly = false, inclusive = true, { updateAdapter.handle(it, item) })
    }

    override fun insertItems(item: ArrayList<AttachmentDownloadEntity>) {
        ColorResources.performInTransaction(__db, isReadOnly = false, inclusive = true, ViewCallbackFunction(23, this, item))
    }
}
