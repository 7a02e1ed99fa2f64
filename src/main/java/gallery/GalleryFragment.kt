package gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.activity.hilt.ScreenContentLambda
import app.di.AppGraph
import app.image.format.ImageUrlFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/** The gallery's state: [d] is its current value. */
class GalleryUiState(value: String) : MutableLiveData<String>(value) {
    fun d(): String = value!!
}

/** The images to pick from (argument `images`) and those picked. */
class GalleryViewModel @Inject constructor(handle: SavedStateHandle) : ViewModel() {
    val uiState = GalleryUiState("")
    val images = MutableStateFlow(handle.get<ArrayList<String>>("images").orEmpty().toList())
    val selectedImages = MutableStateFlow(emptyList<String>())

    fun toggle(image: String) {
        selectedImages.value = if (image in selectedImages.value) selectedImages.value - image else selectedImages.value + image
    }
}

/** A grid of images to pick (ScreenContentLambda kind 8); the picks go back as the result `gallery`. */
class GalleryFragment : Fragment() {
    val viewModel: GalleryViewModel by viewModels { AppGraph.viewModelFactory(null) }
    val imageUrlFormatter = ImageUrlFormatter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            val content = T0.c_2(true, 1529372146, ScreenContentLambda(this@GalleryFragment, 8))
            setContent { content(currentComposer, 0) }
        }

    fun close() = parentFragmentManager.popBackStack()

    fun confirm() {
        setFragmentResult("gallery", bundleOf("images" to ArrayList(viewModel.selectedImages.value)))
        close()
    }
}

/** The gallery's buttons: 0 closes, 1 hands the picks back, 2 clears the picks. */
class GalleryAction(val fragment: GalleryFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.close()
            1 -> fragment.confirm()
            else -> fragment.viewModel.selectedImages.value = emptyList()
        }
    }
}

/** A gallery image's actions: 0 picks or unpicks it, 1 opens it full screen. */
class GalleryItemAction(val fragment: GalleryFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(image: Any?) {
        val url = image as? String ?: return
        if (kind == 0) fragment.viewModel.toggle(url)
        else imageviewer.ImageViewerLauncher(fragment.requireContext()).open(0, listOf(url))
    }
}
