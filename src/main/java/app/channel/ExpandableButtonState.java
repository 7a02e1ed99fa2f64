package app.channel;

import android.os.Parcelable;

import action.StateAction;

/**
 * Target state. count sets the toggle view's visibility and visibility sets each button's.
 */
public abstract class ExpandableButtonState implements Parcelable {

    public final int visibility;
    public final int flags;
    public final StateAction state;
    public final int count;

    public ExpandableButtonState(int count, int visibility, int flags, StateAction state) {
        this.count = count;
        this.visibility = visibility;
        this.state = state;
        this.flags = flags;
    }

    /** The toggle view's visibility in this state. */
    public int getToggleVisibility() {
        return count;
    }

    /** Each button's visibility in this state. */
    public int getButtonVisibility() {
        return visibility;
    }

    /** The width the button group takes in this state. */
    public int width(android.view.View view) {
        return state.width(view);
    }
}
