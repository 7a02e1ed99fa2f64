package photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import model.ParagraphBlockDataResponse

/** The images handed to the photo screen ([new]: those to add to its pages). */
class ImagesResponse(val new: List<ParagraphBlockDataResponse>)

/** What the photo screen is for its pages' callbacks. */
interface PhotoDetailListener

/** The photo screen's images (extra `images`, shown from `position`), the page shown and the images' favourite state. */
class PhotoDetailViewModel @Inject constructor(handle: SavedStateHandle) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    val imagesLoaded = MutableLiveData<ImagesResponse>()
    val imageChanged = MutableLiveData<Int>()
    val favoriteChanged = MutableLiveData<ParagraphBlockDataResponse>()

    init {
        imagesLoaded.value = ImagesResponse(handle.get<ArrayList<ParagraphBlockDataResponse>>("images").orEmpty())
        imageChanged.value = handle.get<Int>("position") ?: 0
    }

    suspend fun favoriteImage(item: ParagraphBlockDataResponse) {
        item.favorite = true
        favoriteChanged.value = item
    }

    suspend fun unfavoriteImage(item: ParagraphBlockDataResponse) {
        item.favorite = false
        favoriteChanged.value = item
    }
}
