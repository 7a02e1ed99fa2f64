package databinding;

import android.view.View;

/** The lookup that the view binding classes of this app share. */
public final class Bindings {
    private Bindings() {
    }

    /** The view with [id] under [root] (or root itself); a layout without it is a bug. */
    public static View require(View root, int id, String name) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return found;
    }
}
