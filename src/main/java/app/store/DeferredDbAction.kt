package app.store

import app.data.model.ChannelEntity

class DeferredDbAction(
    val dao: ChannelDao,
    val entities: ArrayList<ChannelEntity>,
    val id: Int,
    ) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
       // Id 0 deletes the entities and returns Unit. Any other id replaces them in a transaction
       // and returns the same list.
       return when (this.id) {
           0 -> {
               this.dao.deleteAdapter.t((p1 as I4.a_2), this.entities)
               Unit
           }
           else -> {
               ChannelDao.replaceListInTransaction(this.dao, this.entities, (p1 as I4.a_2))
               this.entities
           }
            }
        }
    }
