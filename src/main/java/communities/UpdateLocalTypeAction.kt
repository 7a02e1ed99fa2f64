package communities

import kotlinx.coroutines.CoroutineScope

/**
 * Passed as a coroutine block to load the next communities for viewModel.localType.
 */
class UpdateLocalTypeAction(private val viewModel: CommunitiesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val type = viewModel.localType
        val repository = viewModel.repository

        // Continue loading after the communities already stored for this type
        val count = repository.communityDao.countByLocalType(type)
        // With 40 stored rows for the type, loading continues from 40.
        repository.loadCommunities(count, type)
    }
}
