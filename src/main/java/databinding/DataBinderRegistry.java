package databinding;

import androidx.databinding.DataBinderMapperImpl;

/** Holds the one mapper from layout ids to bindings (DataBindingUtil's mapper). */
public final class DataBinderRegistry {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private DataBinderRegistry() {
    }
}
