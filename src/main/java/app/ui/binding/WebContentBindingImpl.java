/*
 * Binds the activity_web_login layout, passing the WebView from slot 1 and an overlay view from
 * slot 2 to WebContentBinding. There are no expressions, so dirtyFlags is the whole state: B()
 * sets it to 1 and calls requestRebind, z() reports it, and w() resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

/** The binding of activity_web_login: maps its views by id and keeps no expressions. */
public final class WebContentBindingImpl extends WebContentBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.quaranix.messenger.android.R.id.webView, 1);
        viewIdMap.put(com.quaranix.messenger.android.R.id.web_content_overlay, 2);
    }

    public WebContentBindingImpl(F2.c_2 component, View root) {
        // Three slots: slot 0 plus the two mapped ids.
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private WebContentBindingImpl(F2.c_2 component, View root, Object[] bindings) {
        super(component, root, (WebView) bindings[1], (View) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
