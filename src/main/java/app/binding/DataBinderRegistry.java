/*
 * Re-exposes databinding.DataBinderRegistry's mapper as a static field. The private constructor
 * blocks instances.
 */
package app.binding;

import androidx.databinding.DataBinderMapperImpl;

/** databinding.DataBinderRegistry under another name. */
public final class DataBinderRegistry {
    public static final DataBinderMapperImpl mapper = databinding.DataBinderRegistry.mapper;

    private DataBinderRegistry() {
    }
}
