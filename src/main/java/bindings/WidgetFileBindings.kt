/*
 * Each widget binding builds its views in code, stacks them in vertical LinearLayouts through
 * column, and keeps them as fields for the holder to fill. LiveTextBinding carries the rebind
 * cycle: registering a LiveData in a slot asks for a rebind, a change in an observed slot sets its
 * dirty bit, and executeBindings clears the bits and reads every text again through bindTexts.
 * Texts held in the plain mContentHeadline, mTitle, mHeadline or mNoContactMessage fields are not
 * observed and are read only when a rebind runs for another reason.
 */
package bindings

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.ui.recyclerview.EmptyRecyclerView

// The bindings of the file and wiki widgets (WidgetViewHolder2): views made here, texts from LiveData
// fields that the holder registers in numbered slots; a changed slot re-runs the bindings.

/** A binding whose texts come from observed LiveData; [mDirtyFlags] has one bit per changed slot. */
abstract class LiveTextBinding(fields: Int, root: View) : databinding.BindingBase(fields, root, null) {
    /**
     * Starts as -1, with every bit set, so hasPendingBindings is true and the first
     * executeBindings binds all texts before any slot has changed.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Marks every slot dirty, then asks the base class for a rebind; the flags are guarded by the
     * same lock that onFieldChange and executeBindings use.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = -1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    /**
     * Sets the bit of the changed slot, so slot 1 gives 1 shl 1 = 2, and returns true so that the
     * change counts and a rebind follows. Long shl uses only the low six bits of the count, so
     * slots must stay below 64.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        synchronized(this) { mDirtyFlags = mDirtyFlags or (1L shl localFieldId) }
        return true
    }

    /**
     * The flags are cleared before bindTexts runs, so a change that lands during binding sets its
     * bit again and is not lost; bindTexts rereads all texts whichever bits were set.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        bindTexts()
    }

    protected abstract fun bindTexts()

    /** Observes [value] in [slot] and binds again. */
    protected fun <T> liveField(slot: Int, value: LiveData<T>?): LiveData<T>? {
        // Replaces whatever was observed in this slot; a null value stops observing it.
        updateLiveDataRegistration(slot, value)
        requestRebind()
        return value
    }

    companion object {
        /**
         * Views are added top to bottom in argument order; the column fills the width and wraps
         * its height, with RecyclerView params because it serves as the root of a list row.
         */
        internal fun column(context: android.content.Context, vararg views: View): LinearLayout =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                views.forEach { addView(it) }
            }
    }
}

/**
 * Two slots are reserved, but only title registers one, in slot 0.
 */
abstract class WidgetDownloadsBinding(root: View, val headline: TextView, val titleView: TextView,
    val recyclerViewDownloads: EmptyRecyclerView, val tvNoFilesForUser: TextView) : LiveTextBinding(2, root) {
    var title: LiveData<String>? = null
        set(value) { field = liveField(0, value) }
}

class WidgetDownloadsBindingImpl(root: View, headline: TextView, titleView: TextView, list: EmptyRecyclerView, empty: TextView) :
    WidgetDownloadsBinding(root, headline, titleView, list, empty) {
    @JvmField
    var mContentHeadline: LiveData<String>? = null

    override fun bindTexts() {
        // The TextView shows an empty text when the LiveData or its value is null.
        headline.text = mContentHeadline?.value
        titleView.text = title?.value
    }

    companion object {
        fun inflate(parent: ViewGroup): WidgetDownloadsBindingImpl {
            val c = parent.context
            val headline = TextView(c); val title = TextView(c); val list = EmptyRecyclerView(c); val empty = TextView(c)
            // The column stacks the headline, title, list and empty text in that order.
            return WidgetDownloadsBindingImpl(column(c, headline, title, list, empty), headline, title, list, empty)
        }
    }
}

abstract class WidgetLatestFilesBinding(root: View, val headline: TextView, val titleView: TextView, val headerBottomBorder: View,
    val recyclerViewLatestFilesWidget: EmptyRecyclerView, val tvNoFilesForUserInWidget: TextView) : LiveTextBinding(2, root) {
    /**
     * Registers in slot 1, which leaves slot 0 of its two unused.
     */
    var title: LiveData<String>? = null
        set(value) { field = liveField(1, value) }
}

class WidgetLatestFilesBindingImpl(root: View, headline: TextView, titleView: TextView, border: View, list: EmptyRecyclerView, empty: TextView) :
    WidgetLatestFilesBinding(root, headline, titleView, border, list, empty) {
    @JvmField
    var mContentHeadline: LiveData<String>? = null

    override fun bindTexts() {
        headline.text = mContentHeadline?.value
        titleView.text = title?.value
    }

    companion object {
        fun inflate(parent: ViewGroup): WidgetLatestFilesBindingImpl {
            val c = parent.context
            val headline = TextView(c); val title = TextView(c); val border = View(c); val list = EmptyRecyclerView(c); val empty = TextView(c)
            return WidgetLatestFilesBindingImpl(column(c, headline, title, border, list, empty), headline, title, border, list, empty)
        }
    }
}

/**
 * No setter registers a slot here; both texts come from plain fields.
 */
abstract class WidgetLatestWikiArticlesBinding(root: View, val headline: TextView, val titleView: TextView,
    val recyclerViewLatestWikiArticles: EmptyRecyclerView, val tvNoFilesForUserInWidget: TextView) : LiveTextBinding(2, root)

class WidgetLatestWikiArticlesBindingImpl(root: View, headline: TextView, titleView: TextView, list: EmptyRecyclerView, empty: TextView) :
    WidgetLatestWikiArticlesBinding(root, headline, titleView, list, empty) {
    @JvmField
    var mContentHeadline: LiveData<String>? = null

    @JvmField
    var mTitle: LiveData<String>? = null

    override fun bindTexts() {
        headline.text = mContentHeadline?.value
        titleView.text = mTitle?.value
    }

    companion object {
        fun inflate(parent: ViewGroup): WidgetLatestWikiArticlesBindingImpl {
            val c = parent.context
            val headline = TextView(c); val title = TextView(c); val list = EmptyRecyclerView(c); val empty = TextView(c)
            return WidgetLatestWikiArticlesBindingImpl(column(c, headline, title, list, empty), headline, title, list, empty)
        }
    }
}

abstract class WidgetWikiArticleBinding(root: View, val headlineView: TextView, val clWikiArticleWidget: LinearLayout,
    val clWidgetContactSuggestion: TextView, val date: TextView, val title: TextView, val user: TextView) : LiveTextBinding(1, root)

class WidgetWikiArticleBindingImpl(root: View, headline: TextView, card: LinearLayout, suggestion: TextView, date: TextView, title: TextView, user: TextView) :
    WidgetWikiArticleBinding(root, headline, card, suggestion, date, title, user) {
    @JvmField
    var mHeadline: LiveData<String>? = null

    override fun bindTexts() {
        headlineView.text = mHeadline?.value
    }

    companion object {
        fun inflate(parent: ViewGroup): WidgetWikiArticleBindingImpl {
            val c = parent.context
            val headline = TextView(c); val date = TextView(c); val title = TextView(c); val user = TextView(c); val suggestion = TextView(c)
            // The title, date and user stack in an inner card, which sits between the headline and
            // the suggestion in the outer column.
            val card = column(c, title, date, user)
            return WidgetWikiArticleBindingImpl(column(c, headline, card, suggestion), headline, card, suggestion, date, title, user)
        }
    }
}

abstract class WidgetSingleFileBinding(root: View, val contactContainer: LinearLayout, val tvAttachmentFileName: TextView,
    val ivAttachmentIcon: ImageView, val fileOrigin: TextView, val tvAttachmentSubTitle: TextView, val noContactText: TextView) :
    LiveTextBinding(1, root)

class WidgetSingleFileBindingImpl(root: View, container: LinearLayout, name: TextView, icon: ImageView, origin: TextView, subtitle: TextView, noContact: TextView) :
    WidgetSingleFileBinding(root, container, name, icon, origin, subtitle, noContact) {
    @JvmField
    var mNoContactMessage: LiveData<String>? = null

    override fun bindTexts() {
        noContactText.text = mNoContactMessage?.value
    }

    companion object {
        fun inflate(parent: ViewGroup): WidgetSingleFileBindingImpl {
            val c = parent.context
            val name = TextView(c); val icon = ImageView(c); val origin = TextView(c); val subtitle = TextView(c)
            // Starts hidden, so only the container is seen until its visibility changes.
            val noContact = TextView(c).apply { visibility = View.GONE }
            // The container stacks the icon, name, subtitle and origin, an order unlike the
            // constructor's.
            val container = column(c, icon, name, subtitle, origin)
            return WidgetSingleFileBindingImpl(column(c, container, noContact), container, name, icon, origin, subtitle, noContact)
        }
    }
}
