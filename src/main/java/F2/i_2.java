package F2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import databinding.BindingBase;
import databinding.IncludedLayouts;

/**
 * databinding.BindingBase under its shortened member names: B invalidateAll, F onFieldChange,
 * w executeBindings, z hasPendingBindings, H requestRebind, x executeBindingsInternal, J setRootTag,
 * I setLifecycleOwner, L updateLiveDataRegistration, t notifyPropertyChanged, v bind, A inflate,
 * D mapBindings.
 */
public abstract class i_2 extends BindingBase {
    public i_2(int localFieldCount, View root, c_2 bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public abstract void B();

    public abstract boolean F(int localFieldId, int fieldId, Object object);

    public abstract void w();

    public abstract boolean z();

    /**
     * Final, so a subclass changes invalidation only through B; the same holds for z, F and w
     * below.
     */
    @Override
    public final void invalidateAll() {
        B();
    }

    @Override
    public final boolean hasPendingBindings() {
        return z();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return F(localFieldId, fieldId, object);
    }

    @Override
    protected final void executeBindings() {
        w();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        I(owner);
    }

    public void I(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
    }

    public final void H() {
        requestRebind();
    }

    public final void x() {
        executeBindingsInternal();
    }

    public final void J(View view) {
        setRootTag(view);
    }

    public final boolean L(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    public final void t(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public static BindingBase v(int layoutId, View view, c_2 component) {
        return bindInternal(layoutId, view, component);
    }

    public static BindingBase A(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, c_2 component) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, component);
    }

    /**
     * The first mapBindings argument is always null here; the other four pass through unchanged.
     */
    public static Object[] D(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }
}
