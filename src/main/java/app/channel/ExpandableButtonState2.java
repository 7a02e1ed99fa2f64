/*
 * Parcelable base for the second button layout's states, holding the toggle and button
 * visibilities and a StateAction that measures width.
 */
package app.channel;

import android.os.Parcelable;

import action.StateAction;

public abstract class ExpandableButtonState2 implements Parcelable {

    public final int visibility;
    public final int flags;
    public final StateAction state;
    public final int count;

    /**
     * count comes first here, though visibility is declared first.
     */
    public ExpandableButtonState2(int count, int visibility, int flags, StateAction state) {
        this.count = count;
        this.visibility = visibility;
        this.state = state;
        this.flags = flags;
    }

    /** The width the button group takes in this state. */
    public int width(android.view.View view) {
        return state.width(view);
    }
}
