package profile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.SwitchingAction

/** Where a new profile picture is picked: the one picked image becomes the profile picture. */
class ProfilePictureScreen : base.BaseFragment() {

    class PictureViewModel : ViewModel() {
        val selectedUris = MutableLiveData<List<Uri>>()
        val profilePicture = MutableLiveData<Uri>()
    }

    class Binding(val viewModel: PictureViewModel)

    val binding = Binding(PictureViewModel())

    /** The picker's images: exactly one is taken as the profile picture (SwitchingAction kind 23). */
    fun onPicked(uris: List<Uri>) {
        binding.viewModel.selectedUris.value = uris
        SwitchingAction(this, 23).invoke()
    }
}
