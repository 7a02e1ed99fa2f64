/*
 * Custom view holding a search toolbar that a NavBuilder animator reveals and collapses around a
 * point the caller gives. showSearch saves the AppBarLayout scroll flags and zeroes them, and
 * hideSearch restores them before collapsing. A shared text-change stream, subscribed in
 * bindObservables, shows the clear icon while there is text and hides it when the text is empty.
 * Callers follow the state through searchViewShown and searchViewHide, and the subscriptions end
 * when the view detaches.
 */
package com.quaranix.messenger.android.ui.custom.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.quaranix.messenger.android.R
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.binding.ToolbarWithSearchBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.core.events.NavBuilder

class ToolbarWithSearch(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {

  val binding: ToolbarWithSearchBinding
  private val disposables = CompositeDisposable()
  private lateinit var charSequenceObservable: Observable<CharSequence>
  /**
   * Invoked when the reveal animation ends, just before searchState becomes true.
   */
  internal var searchViewShown: (() -> Unit)? = null
  /**
   * Invoked on close or clear taps, and again after the hide animation ends.
   */
  internal var searchViewHide: (() -> Unit)? = null
  private var searchViewPending: (() -> Unit)? = null
  /**
   * Saved by showSearch so that hideSearch collapses toward the same point.
   */
  private var revealCenterX = 0
  private var revealCenterY = 0
  /**
   * True only after the reveal ends, and false again once the collapse ends.
   */
  internal var searchState: Boolean = false
  internal var imeOptions: Int = 0
  var currentScrollFlags: Int = 0

  init {
    binding = ToolbarWithSearchBinding.inflate(LayoutInflater.from(context), this, true)

    binding.searchClearIcon.setOnClickListener {
      binding.searchEditTextSearch.text = null
      searchViewHide?.invoke()
    }
    binding.searchToolbar.let { toolbar ->
      toolbar.setNavigationIcon(R.drawable.ic_close)
      toolbar.setNavigationOnClickListener { searchViewHide?.invoke() }
      binding.searchClearIcon?.setColorFilter(toolbar.context.getColor(R.color.primary_text_icon_color))
    }

    // share lets both subscriptions in bindObservables reuse one text-change source.
    charSequenceObservable = binding.searchEditTextSearch
      .textChanges()
      .share()
  }


  /**
   * Subscriptions are cleared on detach and not recreated, so call this again after reattaching.
   */
  fun bindObservables() {
    disposables.add(
      charSequenceObservable
        .filter { it.isNotEmpty() }
        .subscribe({ binding.searchClearIcon.visibility = VISIBLE }, { it.printStackTrace() })
    )

    disposables.add(
      charSequenceObservable
        .filter { it.isEmpty() }
        .subscribe({ binding.searchClearIcon.visibility = GONE }, { it.printStackTrace() })
    )

    // Remember the scroll flags so they can be restored when the search is hidden.
    try {
      currentScrollFlags = (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags ?: 0
    } catch (e: ClassCastException) {
    }
  }

  fun showSearch(centerX: Int, centerY: Int) {
    try {
      // Read again here so that hideSearch restores the flags present when search opened.
      currentScrollFlags = (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags ?: 0
    } catch (e: ClassCastException) {
    }
    // The toolbar must not scroll away while searching.
    try {
      (layoutParams as? AppBarLayout.LayoutParams)?.let {
        it.scrollFlags = 0
        layoutParams = it
      }
    } catch (e: ClassCastException) {
    }
    revealCenterX = centerX
    revealCenterY = centerY
    // Animates from 0f up to the view width, and hideSearch runs the same range in reverse.
    val animator: Animator =
      NavBuilder.createRevealAnimator(
        binding.searchToolbar,
        revealCenterX,
        revealCenterY,
        0f,
        width.toFloat()
      )
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.duration = 100
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        searchViewShown?.invoke()
        searchState = true
      }
    })
    binding.searchToolbar.visibility = VISIBLE
    animator.start()
  }

  fun hideSearch() {
    try {
      // The cast throws for other params types, and the catch then leaves the flags untouched.
      val params = layoutParams as AppBarLayout.LayoutParams
      params.scrollFlags = currentScrollFlags
      layoutParams = params
    } catch (e: ClassCastException) {
    }
    // The flags are restored even when detached, but no animation runs, so searchState and the
    // callbacks stay unchanged.
    if (!binding.searchToolbar.isAttachedToWindow) {
      return
    }
    val animator =
      NavBuilder.createRevealAnimator(
        binding.searchToolbar,
        revealCenterX,
        revealCenterY,
        width.toFloat(),
        0f
      )
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.duration = 100
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Hidden only after the collapse finishes, so the animation stays visible.
        binding.searchToolbar.visibility = GONE
        searchState = false
        searchViewHide?.invoke()
      }
    })
    animator.start()
  }

  override fun onDetachedFromWindow() {
    // Stops the text subscriptions so they no longer touch the detached views.
    disposables.clear()
    super.onDetachedFromWindow()
  }

}
