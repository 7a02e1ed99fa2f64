/*
 * Wraps one TextView in a binding whose four lifecycle methods do nothing. invalidateAll and
 * executeBindings are empty, and hasPendingBindings and onFieldChange always return false, so the
 * binding never reports work to do.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.BindingBase;
import databinding.BindingComponent;

/** The binding of a label row: one TextView, nothing observed. */
public final class ItemLabelBinding extends BindingBase {
    public final TextView textView;

    public ItemLabelBinding(BindingComponent component, View root, TextView textView) {
        super(0, root, component);
        this.textView = textView;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
