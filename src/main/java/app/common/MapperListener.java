/*
 * Subclasses IncludedLayouts with the binding count and exposes setIncludes under the name
 * storePermissionResult, passing all four arguments unchanged.
 */
package app.common;

/** databinding.IncludedLayouts under another name. */
public class MapperListener extends databinding.IncludedLayouts {
    public MapperListener(int bindingCount) {
        super(bindingCount);
    }

    public final void storePermissionResult(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
