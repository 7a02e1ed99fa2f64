package databinding;

/**
 * The layouts included by a binding's layout (ViewDataBinding.IncludedLayouts): for the view at
 * slot {@code index}, the names of the included layouts, the slots their bindings take and their
 * layout ids.
 */
public class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        this.layouts[index] = layouts;
        this.indexes[index] = indexes;
        this.layoutIds[index] = layoutIds;
    }
}
