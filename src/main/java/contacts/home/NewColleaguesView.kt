package contacts.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quaranix.messenger.android.databinding.ViewNewColleaguesBinding

/** The new-colleagues card that the contacts tab puts into the home screen's app bar. */
class NewColleaguesView(context: Context) : FrameLayout(context) {
    val binding: ViewNewColleaguesBinding = ViewNewColleaguesBinding.inflate(LayoutInflater.from(context), this, true)
}
