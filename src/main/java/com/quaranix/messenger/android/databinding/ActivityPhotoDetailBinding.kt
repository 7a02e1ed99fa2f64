/*
 * Inflates the photo detail layout and keeps references to its toolbar and to the ViewPager2 that
 * holds the image pages.
 */
package com.quaranix.messenger.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quaranix.messenger.android.R

/** View binding of activity_photo_detail: the toolbar over the image pages. */
class ActivityPhotoDetailBinding(private val rootView: View, val appBar: Toolbar, val pager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPhotoDetailBinding {
            // Inflated without a parent, so the root's layout_* attributes yield no layout params
            // until the caller attaches it.
            val root = inflater.inflate(R.layout.activity_photo_detail, null, false)
            // View.requireViewById, available from API level 28, throws IllegalArgumentException
            // when an ID is absent instead of returning null. Each call's type parameter is
            // inferred from the matching constructor parameter.
            return ActivityPhotoDetailBinding(root, root.requireViewById(R.id.appBar), root.requireViewById(R.id.pager))
        }
    }
}
