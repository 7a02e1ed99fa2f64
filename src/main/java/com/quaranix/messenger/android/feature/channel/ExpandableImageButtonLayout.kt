/*
 * Provides a FrameLayout that holds a row of image buttons and moves between a collapsed and an
 * expanded width with animation. animateToState builds one AnimationSet with a width animation for
 * the whole layout and a staggered animation for each button, loaded from the target state's flags
 * resource. expandAnimation stays non-null while a transition runs, which blocks new transitions
 * and the layout listener's width reset. The width animation's end listener commits the new state
 * and clears the set. The state goes into the instance-state container on save, and a different
 * restored state is animated to.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.channel.Collapsed
import app.channel.ExpandableButtonState
import app.channel.Expanded
import com.quaranix.messenger.android.R
import databinding.ExpandableChatImageButtonsLayoutBinding
import util.HeightWidthAnimation
import util.dpToPx
import viewbinding.CursorUtil

class ExpandableImageButtonLayout(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    // Inflates through the binding's static inflate method, attaching the layout to this view
    @JvmField
    val binding: ExpandableChatImageButtonsLayoutBinding = run {
        val inflater = LayoutInflater.from(getContext())
        val inflateMethod = CursorUtil.findInflateMethod(ExpandableChatImageButtonsLayoutBinding::class.java)
        // The found static method takes either three parameters (inflater, parent, attach flag) or
        // two, so its parameter count decides which argument list to pass. The null receiver works
        // because the method is static.
        if (inflateMethod.parameterTypes.size == 3) {
            inflateMethod.invoke(null, inflater, this, true) as ExpandableChatImageButtonsLayoutBinding
        } else {
            inflateMethod.invoke(null, inflater, this) as ExpandableChatImageButtonsLayoutBinding
        }
    }

    /**
     * These are the buttons that animateToState moves one after another; each one's position in
     * this list sets its start delay.
     */
    @JvmField
    val buttons = ArrayList<ImageButton>()

    /**
     * This is non-null from the end of animateToState until the width animation ends. While it is
     * set, further animateToState calls are ignored and the layout listener leaves the width
     * alone.
     */
    @JvmField
    var expandAnimation: AnimationSet? = null

    /**
     * This slide-in waits half the duration (125 ms), so it plays on the origin button after the
     * collapse has begun.
     */
    private val firstButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_when_opening).apply {
        duration = EXPAND_DURATION
        startOffset = EXPAND_DURATION / 2
    }

    /**
     * This slide-out has no delay and plays on the origin button as soon as the layout expands.
     */
    private val secondButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_when_opening).apply {
        duration = EXPAND_DURATION
    }

    @JvmField
    var state: ExpandableButtonState = Collapsed

    init {
        if (state == Expanded) {
            buttons.forEach {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart -= 36.dpToPx()
            }
        }

        // Re-applies the state's width after every layout pass outside an animation. The comparison matters because
        // assigning layoutParams requests another layout, which would fire this listener again.
        viewTreeObserver.addOnGlobalLayoutListener {
            val targetWidth = state.width(this)
            if (expandAnimation == null && layoutParams.width != targetWidth) {
                layoutParams = layoutParams.apply { width = targetWidth }
            }
        }
    }

    fun animateToState(newState: ExpandableButtonState) {
        // Equal states, or a transition already in progress, make this a no-op, so taps during the
        // 250 ms animation are dropped.
        if (state != newState && expandAnimation == null) {
            val oldHeight = layoutParams.height
            val oldWidth = layoutParams.width

            val localExpandAnimation = AnimationSet(true).apply {
                setDuration(EXPAND_DURATION)
            }

            // The height runs from its old value to the same value, so only the width changes,
            // from the current layout width to the width the target state reports.
            val heightAnimation = HeightWidthAnimation(this, oldHeight, oldHeight, oldWidth, newState.width(this)).apply {
                duration = EXPAND_DURATION
            }

            localExpandAnimation.addAnimation(heightAnimation)
            localExpandAnimation.addAnimation(firstButtonAnimation)
            localExpandAnimation.addAnimation(secondButtonAnimation)

            // Only the width animation has a listener, so its end alone commits the new state,
            // whatever the staggered button animations are doing.
            heightAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    app.channel.ExpandAnimationListener(this@ExpandableImageButtonLayout, newState, 0).onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animation) {
                    state = newState
                    expandAnimation = null
                    app.channel.ExpandAnimationListener(this@ExpandableImageButtonLayout, newState, 0).onAnimationEnd(animation)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })

            startAnimation(heightAnimation)

            buttons.mapIndexed { index, imageButton ->
                val animation = AnimationUtils.loadAnimation(context, newState.flags)

                animation.duration =  EXPAND_DURATION

                // Expanding delays button i by i×50 ms, so four buttons start at 0, 50, 100 and
                // 150 ms. Collapsing reverses the order, so the last button moves first.
                animation.startOffset = if (newState == Expanded) {
                    (index * EXPAND_DURATION) / 5
                } else {
                    ((buttons.size - index - 1) * EXPAND_DURATION) / 5
                }

                // Each button's animation is added to the set and also started on its own view.
                localExpandAnimation.addAnimation(animation)
                imageButton.startAnimation(animation)
                imageButton
            }

            // The origin button slides out at once when expanding and slides in after the
            // half-duration delay when collapsing.
            binding.expandableButtonOrigin.startAnimation(if (newState == Expanded) secondButtonAnimation else firstButtonAnimation)

            // This is assigned only after every animation has started, and it holds off both
            // animateToState and the layout listener until the width animation ends.
            expandAnimation = localExpandAnimation
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        // Reads the entry that dispatchSaveInstanceState wrote under the same key.
        val savedState = container?.get(R.id.expandable_button_state) as ExpandableButtonState
        // A restored state that differs from the current one runs the full animated transition
        // instead of jumping straight to it.
        if (state != savedState) {
            animateToState(savedState)
        }
    }
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchSaveInstanceState(container)
        // A key that no view's id takes, so the restore can find the state again and no child's
        // own state is overwritten.
        container!!.append(R.id.expandable_button_state, state)
    }

    companion object {
        /**
         * All the width, button and origin animations in a transition share this duration in
         * milliseconds.
         */
        const val EXPAND_DURATION = 250L
    }
}
