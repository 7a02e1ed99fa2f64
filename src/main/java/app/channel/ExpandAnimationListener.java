/*
 * Animation listener that applies an expandable button layout's target state: at the start it sets
 * the toggle view and every button to the state's visibilities, and at the end it also stores the
 * state in the layout and clears the layout's expandAnimation. flags selects the layout kind: 0
 * for ExpandableImageButtonLayout with ExpandableButtonState, anything else for
 * ExpandableImageButtonLayout2 with ExpandableButtonState2.
 */
package app.channel;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout;
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout2;

public final class ExpandAnimationListener implements Animation.AnimationListener {
    public final Parcelable state;
    /**
     * Cast on every callback to the layout type flags picks, so group and state must match flags
     * or a ClassCastException is thrown.
     */
    public final ViewGroup group;
    public final int flags;

    public ExpandAnimationListener(ViewGroup group, Parcelable state, int flags) {
        this.flags = flags;
        this.group = group;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (this.flags) {
            case 0:
                ExpandableImageButtonLayout expandableButtonLayout = (ExpandableImageButtonLayout) this.group;
                View view = expandableButtonLayout.binding.toggleView;
                ExpandableButtonState expandableButtonState = (ExpandableButtonState) this.state;
                // The state's count field holds the toggle view's visibility, and its visibility
                // field is used for each button.
                view.setVisibility(expandableButtonState.count);
                for (ImageButton imageButton : expandableButtonLayout.buttons) {
                    imageButton.setVisibility(expandableButtonState.visibility);
                }
                return;
            default:
                ExpandableImageButtonLayout2 expandableButtonLayout2 = (ExpandableImageButtonLayout2) this.group;
                View view2 = expandableButtonLayout2.getBinding().toggleView;
                ExpandableButtonState2 expandableButtonState2 = (ExpandableButtonState2) this.state;
                view2.setVisibility(expandableButtonState2.count);
                for (ImageButton imageButton2 : expandableButtonLayout2.clickableButtons) {
                    imageButton2.setVisibility(expandableButtonState2.visibility);
                }
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (this.flags) {
            case 0:
                ExpandableImageButtonLayout expandableButtonLayout = (ExpandableImageButtonLayout) this.group;
                ExpandableButtonState expandableButtonState = (ExpandableButtonState) this.state;
                // Cleared before the state is stored, so the layout holds no animation reference
                // once it has the new state.
                expandableButtonLayout.expandAnimation = null;
                expandableButtonLayout.state = expandableButtonState;
                // Visibilities are set again here in the opposite order to the start callback:
                // buttons first, then the toggle view.
                for (ImageButton imageButton : expandableButtonLayout.buttons) {
                    imageButton.setVisibility(expandableButtonState.visibility);
                }
                expandableButtonLayout.binding.toggleView.setVisibility(expandableButtonState.count);
                return;
            default:
                ExpandableImageButtonLayout2 expandableButtonLayout2 = (ExpandableImageButtonLayout2) this.group;
                // Same steps for the second layout type, which reaches its toggle view through
                // getBinding().
                expandableButtonLayout2.expandAnimation = null;
                ExpandableButtonState2 expandableButtonState2 = (ExpandableButtonState2) this.state;
                expandableButtonLayout2.state = expandableButtonState2;
                for (ImageButton imageButton2 : expandableButtonLayout2.clickableButtons) {
                    imageButton2.setVisibility(expandableButtonState2.visibility);
                }
                expandableButtonLayout2.getBinding().toggleView.setVisibility(expandableButtonState2.count);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No case does anything on repeat.
        switch (this.flags) {
        }
    }

    private final void handleAnimationStart(Animation animation) {
    }

    private final void handleAnimationEnd(Animation animation) {
    }
}
