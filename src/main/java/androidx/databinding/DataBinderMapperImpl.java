package androidx.databinding;

import android.view.View;

import databinding.BindingBase;
import databinding.BindingComponent;

/** Maps the app's data-binding layouts to their bindings (the generated DataBinderMapperImpl). */
public class DataBinderMapperImpl {
    public BindingBase getDataBinder(BindingComponent component, View view, int layoutId) {
        return null;
    }

    public BindingBase getDataBinder(BindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
