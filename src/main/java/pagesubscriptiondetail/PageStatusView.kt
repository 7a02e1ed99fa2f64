/*
 * Builds its three child views in code and, once attached, gets the screen's
 * PageSubscriptionDetailViewModel from the view tree's view-model store. Observers keep the name
 * and button labels current. Each click writes the opposite of the last observed state to
 * statusLiveData, and applying that change is left to whoever observes it.
 */
package pagesubscriptiondetail

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.quaranix.messenger.android.R

/**
 * The page screen's body: the page's name and its subscribe and mute buttons. It shows the
 * screen's PageSubscriptionDetailViewModel and posts the user's choices to its statusLiveData.
 */
class PageStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val name = TextView(context).apply { textSize = 22f }
    private val subscribe = Button(context)
    private val mute = Button(context)

    init {
        orientation = VERTICAL
        addView(name)
        addView(subscribe)
        addView(mute)
        // Fixed ids let other code find the buttons by id.
        subscribe.id = R.id.page_subscribe_button
        mute.id = R.id.page_mute_button
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner or store set on the view tree, nothing is observed and the
        // buttons stay blank.
        val owner = findViewTreeLifecycleOwner() ?: return
        val store = findViewTreeViewModelStoreOwner() ?: return
        // Returns the instance already held by that store, so the view shares the screen's state.
        val viewModel = ViewModelProvider(store)[PageSubscriptionDetailViewModel::class.java]
        viewModel.pageLiveData.observe(owner) { page -> name.text = page.displayName ?: page.slug ?: page.id }
        viewModel.subscribed.observe(owner) { isSubscribed ->
            subscribe.setText(if (isSubscribed) R.string.page_unsubscribe else R.string.page_subscribe)
            // Replaced on every change so the click uses the current state; for example, while
            // subscribed a tap posts SubscribeContext(false).
            subscribe.setOnClickListener {
                viewModel.statusLiveData.value = PageStatusContext.SubscribeContext(!isSubscribed)
            }
        }
        viewModel.muted.observe(owner) { isMuted ->
            mute.setText(if (isMuted) R.string.page_unmute else R.string.page_mute)
            mute.setOnClickListener { viewModel.statusLiveData.value = PageStatusContext.MuteContext(!isMuted) }
        }
    }
}
