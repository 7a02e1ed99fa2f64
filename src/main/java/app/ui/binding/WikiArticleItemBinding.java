/*
 * Data-binding class for the wiki_article_item layout. It holds the title and article-count
 * TextViews that its subclass passes in, plus the label string that the subclass binds into the
 * count view. bind wraps a view that is already inflated, and inflate builds one from the layout;
 * both go through BindingBase and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.quaranix.messenger.android.R;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

/** Binding for wiki_article_item: an article's title and the count of its child articles. */
public abstract class WikiArticleItemBinding extends BindingBase {
    public final TextView title;
    public final TextView articleCount;
    /**
     * Stored here so getArticleCountLabel can read it back; the subclass setter writes it before
     * it schedules a rebind.
     */
    protected String articleCountLabel;

    public WikiArticleItemBinding(BindingComponent component, View root, TextView title, TextView articleCount) {
        super(0, root, component);
        this.title = title;
        this.articleCount = articleCount;
    }

    public String getArticleCountLabel() {
        return articleCountLabel;
    }

    /** The text of articleCount. */
    public abstract void setArticleCountLabel(String articleCountLabel);

    public static WikiArticleItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        // The layout id tells bindInternal which binding to build, so the cast holds only for
        // views of wiki_article_item.
        return (WikiArticleItemBinding) BindingBase.bindInternal(R.layout.wiki_article_item, view, null);
    }

    public static WikiArticleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (WikiArticleItemBinding) BindingBase.inflateInternal(inflater, R.layout.wiki_article_item, parent, attachToParent, null);
    }
}
