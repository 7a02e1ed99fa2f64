package app.store


class DeferredDbAction(
    val dao: ChannelDao,
    val entities: ArrayList<*>,
    val id: Int,
    ) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
       // Id 0 inserts the entities and returns Unit. Any other id replaces them in a transaction
       // and returns the same list.
       return when (this.id) {
           0 -> {
               this.dao.insertAdapter.insert((p1 as I4.a_2), this.entities)
               Unit
           }
           else -> {
               ChannelDao.replaceListInTransaction(this.dao, this.entities, (p1 as I4.a_2))
               this.entities
           }
            }
        }
    }
