/*
 * Joins an unread header decoration and a date header decoration into one vertical header view. A
 * child is decorated when either part applies. Each part is decorated and shown only when it
 * applies; otherwise it is set GONE so it takes no space.
 */
package app.channel

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

internal class HeaderDecorationContainer(
    context: Context,
    private val unreadHeaderDecoration: UnreadHeaderDecoration,
    val dateHeaderDecoration: CommunityDao
) : InsertionAdapter2() {
    override fun shouldDecorate(child: View, parent: RecyclerView): Boolean {
        return unreadHeaderDecoration.shouldDecorate(child, parent) || dateHeaderDecoration.shouldDecorate(child, parent)
    }

    override fun decorate(child: View, parent: RecyclerView) {
        // Both checks are taken once before decorating, so each part's visibility matches the same
        // decision used to decorate it.
        val decorateUnread = unreadHeaderDecoration.shouldDecorate(child, parent)
        val decorateDate = dateHeaderDecoration.shouldDecorate(child, parent)
        if (decorateUnread) unreadHeaderDecoration.decorate(child, parent)
        if (decorateDate) dateHeaderDecoration.decorate(child, parent)
        unreadHeaderDecoration.view.visibility = when {
            decorateUnread -> View.VISIBLE
            else -> View.GONE
        }
        dateHeaderDecoration.view.visibility = when {
            decorateDate -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun getHeaderView(): View = container

    /**
     * Built at construction and returned by getHeaderView.
     */
    private val container = HeaderContainer(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The order of addView places the date header above the unread header.
        addView(dateHeaderDecoration.view)
        addView(unreadHeaderDecoration.view)
    }
}
