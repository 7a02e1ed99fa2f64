/*
 * Provides a horizontal LinearLayout with an expand button and three action buttons for files,
 * camera and gallery, which animates between collapsed and expanded widths. onClick routes by view
 * id: one id starts a transition to Collapsed2, and three others call handler lambdas that callers
 * replace through the setters. animateToState mirrors the other expandable layout: expandAnimation
 * guards against overlapping transitions, and the width animation's end commits the state. The
 * state is saved into and restored from the instance-state container under the origin id. Nothing
 * is wired up in editor preview mode.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import app.channel.Collapsed2
import app.channel.ExpandableButtonState2
import com.quaranix.messenger.android.R
import databinding.ExpandableImageButtonsLayoutBinding
import util.HeightWidthAnimation

class ExpandableImageButtonLayout2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0), View.OnClickListener {

    private val binding = ExpandableImageButtonsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * init fills this in the order expand, attachment, camera, gallery, and that order sets each
     * button's stagger delay in animateToState.
     */
    @JvmField
    val clickableButtons = arrayListOf<ImageButton>()

    /** The width while folded: the expand button alone (36dp plus 4dp). */
    val collapsedSize: Int get() = app.util.dpToPx(36) + app.util.dpToPx(4)

    /** The width unfolded: 36dp per button with 8dp between neighbours. */
    val expandedSize: Int get() = app.util.dpToPx(36) * clickableButtons.size + app.util.dpToPx(8) * (clickableButtons.size - 1)

    /**
     * This is non-null while a transition runs; animateToState ignores calls until the width
     * animation's end listener clears it.
     */
    @JvmField
    var expandAnimation: AnimationSet? = null

    /**
     * This slide-in starts after half the duration (125 ms); the expand button plays it on any
     * transition to a state other than Collapsed2.
     */
    private val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_when_opening).apply {
        duration = EXPAND_DURATION
        startOffset = EXPAND_DURATION / 2
    }

    private val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_when_opening).apply {
        duration = EXPAND_DURATION
    }

    /**
     * These stay at 0 until the first layout pass, after which the global layout listener keeps
     * them at the view's measured size.
     */
    private var savedWidth: Int = DEFAULT_FLAG
    private var savedHeight: Int = DEFAULT_FLAG

    @JvmField
    var state: ExpandableButtonState2 = Collapsed2

    /**
     * Empty lambdas are the default, so a click before a handler is set does nothing.
     */
    private var chooseFromFilesClickHandler: () -> Unit = {}
    private var chooseFromGalleryClickHandler: () -> Unit = {}
    private var takePictureHandler: () -> Unit = {}

    init {
        // In the layout editor preview this whole block is skipped, so no click listeners are set
        // and no buttons are listed.
        if (!isInEditMode) {
            binding.expandButton.setOnClickListener(this)
            binding.attachmentButton.setOnClickListener(this)
            binding.cameraButton.setOnClickListener(this)
            binding.galleryButton.setOnClickListener(this)

            clickableButtons.apply {
                add(binding.expandButton)
                add(binding.attachmentButton)
                add(binding.cameraButton)
                add(binding.galleryButton)
            }

            animateToState(state)

            // This runs after every layout pass and records the latest measured width and height.
            viewTreeObserver.addOnGlobalLayoutListener {
                savedWidth = width
                savedHeight = height
            }
        }
    }

    fun animateToState(newState: ExpandableButtonState2) {
        // A call for the current state, or during a running transition, does nothing.
        if (state != newState && expandAnimation == null) {
            val oldHeight = layoutParams.height
            val oldWidth = layoutParams.width

            val localExpandAnimation = AnimationSet(true).apply {
                setDuration(EXPAND_DURATION)
            }

            // Only the width changes, from the current layout width to the width the target state
            // reports; the height stays at its old value.
            val heightAnimation = HeightWidthAnimation(this, oldHeight, oldHeight, oldWidth, newState.width(this)).apply {
                duration = EXPAND_DURATION
            }

            localExpandAnimation.addAnimation(heightAnimation)
            localExpandAnimation.addAnimation(slideInAnimation)
            localExpandAnimation.addAnimation(slideOutAnimation)

            heightAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    app.channel.ExpandAnimationListener(this@ExpandableImageButtonLayout2, newState, 1).onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animation) {
                    state = newState
                    expandAnimation = null
                    app.channel.ExpandAnimationListener(this@ExpandableImageButtonLayout2, newState, 1).onAnimationEnd(animation)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })

            startAnimation(heightAnimation)

            clickableButtons.forEachIndexed { index, item ->
                (item as ImageButton).apply {
                    val animation = AnimationUtils.loadAnimation(this@ExpandableImageButtonLayout2.context, newState.flags)

                    animation.duration =  EXPAND_DURATION

                    // The stagger runs opposite to the other layout. Going to Collapsed2 delays in
                    // list order (0, 50, 100, 150 ms for four buttons), and any other state
                    // reverses it (150, 100, 50, 0 ms).
                    animation.startOffset = if (newState == Collapsed2) {
                        (index * EXPAND_DURATION) / 5
                    } else {
                        ((clickableButtons.size - index - 1) * EXPAND_DURATION) / 5
                    }

                    localExpandAnimation.addAnimation(animation)
                    startAnimation(animation)
                }
            }

            // The expand button slides out at once when collapsing and slides in after its 125 ms
            // delay otherwise.
            binding.expandButton.startAnimation(if (newState == Collapsed2) slideOutAnimation else slideInAnimation)

            expandAnimation = localExpandAnimation
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        // This reads the entry that dispatchSaveInstanceState stores under the same id, then
        // animates to it when it differs from the current state.
        val savedState = container?.get(R.id.expandable_button_origin) as ExpandableButtonState2
        if (state != savedState) {
            animateToState(savedState)
        }
    }
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchSaveInstanceState(container)
        // A null container skips the save, and the state is stored under the origin id.
        container?.append(R.id.expandable_button_origin, state)
    }

    /**
     * Views whose id matches none of the four branches are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_origin -> animateToState(Collapsed2)
            R.id.btn_chooseFromFiles -> chooseFromFilesClickHandler()
            R.id.btn_chooseFromCamera -> takePictureHandler()
            R.id.btn_chooseFromGallery -> chooseFromGalleryClickHandler()
            else -> {
            }
        }
    }

    companion object {
        const val EXPAND_DURATION = 250L

        private const val DEFAULT_FLAG = 0
    }

    fun getBinding(): ExpandableImageButtonsLayoutBinding {
        return binding
    }

    fun getTakePictureHandler(): () -> Unit {
        return takePictureHandler
    }

    fun getChooseFromFilesClickHandler(): () -> Unit {
        return chooseFromFilesClickHandler
    }

    /**
     * This replaces the lambda that onClick runs for the files button id; each call overwrites the
     * previous handler.
     */
    fun setChooseFromFilesClickHandler(handler: () -> Unit) {
        chooseFromFilesClickHandler = handler
    }

    fun getChooseFromGalleryClickHandler(): () -> Unit {
        return chooseFromGalleryClickHandler
    }

    fun setChooseFromGalleryClickHandler(handler: () -> Unit) {
        chooseFromGalleryClickHandler = handler
    }

    fun setTakePictureHandler(handler: () -> Unit) {
        takePictureHandler = handler
    }
}
