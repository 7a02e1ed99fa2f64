package owner

import androidx.fragment.app.Fragment

/** The fragment that owns the view-model store a screen's view model is kept in. */
class FragmentOwner(val fragment: Fragment)
