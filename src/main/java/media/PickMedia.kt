package media

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** The system photo picker for one image or video; [kind] 2 is the composer's. */
class PickMediaContract(val kind: Int) : ActivityResultContracts.PickVisualMedia()

typealias PickMediaLauncher = ActivityResultLauncher<PickVisualMediaRequest>
