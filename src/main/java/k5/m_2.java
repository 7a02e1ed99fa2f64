package k5;

/** databinding.IncludedLayouts under its shortened name: H is setIncludes. */
public class m_2 extends databinding.IncludedLayouts {
    public m_2(int bindingCount) {
        super(bindingCount);
    }

    public final void H(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
