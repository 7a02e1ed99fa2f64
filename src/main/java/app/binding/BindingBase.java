/*
 * Subclasses databinding.BindingBase. It passes construction straight through and exposes
 * bindInternal as the static mapBindings.
 */
package app.binding;

import android.view.View;

/** databinding.BindingBase under another name; mapBindings(layoutId, view, component) binds. */
public abstract class BindingBase extends databinding.BindingBase {
    protected BindingBase(int localFieldCount, View root, BindingComponent bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /**
     * Returns whatever bindInternal builds for layoutId, view and component.
     */
    public static databinding.BindingBase mapBindings(int layoutId, View view, BindingComponent component) {
        return bindInternal(layoutId, view, component);
    }
}
