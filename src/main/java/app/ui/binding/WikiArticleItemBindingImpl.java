/*
 * Puts articleCountLabel into the articleCount view through a small dirty-flag scheme.
 * setArticleCountLabel sets bit 1 and invalidateAll sets bit 2, and each asks for a rebind.
 * executeBindings later takes the flags and writes the label if either bit is set. The flags are
 * read and written under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quaranix.messenger.android.R;

import databinding.BindingComponent;

/** Binds articleCountLabel into articleCount. */
public final class WikiArticleItemBindingImpl extends WikiArticleItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.wiki_article_title, 1);
        viewIdMap.put(R.id.wiki_article_count, 2);
    }

    public WikiArticleItemBindingImpl(BindingComponent component, View root) {
        // viewIdMap places the title view in slot 1 and the count view in slot 2 of the three-slot
        // array, and the private constructor reads those slots back.
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private WikiArticleItemBindingImpl(BindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setArticleCountLabel(String articleCountLabel) {
        this.articleCountLabel = articleCountLabel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, but the 3L mask in executeBindings still rebinds the
            // label either way.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setter called during this pass
            // sets a fresh bit and gets its own rebind.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: after only setArticleCountLabel the flags are 1, and after invalidateAll they
        // are 2; both give a nonzero flags & 3.
        if ((flags & 3L) != 0L) {
            app.adapters.CursorUtil.setText(articleCount, articleCountLabel);
        }
    }
}
