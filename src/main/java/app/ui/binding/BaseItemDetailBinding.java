/*
 * Holds the thirteen views of item_detail_card and eight LiveData fields that stay null until
 * something sets them. bind and inflate pass the layout id to F2.i_2 and cast the result.
 * Subclasses supply the setters for four of the LiveData values.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.quaranix.messenger.android.R;

/**
 * Binding for item_detail_card: eight texts bound to the view model's LiveData (label, subtitle,
 * title, detail, count, note, info, icon), an image in a card and three action buttons.
 */
public abstract class BaseItemDetailBinding extends F2.i_2 {
    public final MaterialButton labelView;
    public final MaterialButton iconView;
    public final MaterialButton detailView;
    public final TextView titleView;
    public final ImageView image;
    public final CardView card;
    public final MaterialButton firstAction;
    public final TextView subtitleView;
    public final MaterialButton secondAction;
    public final MaterialButton thirdAction;
    public final TextView countView;
    public final TextView noteView;
    public final TextView infoView;
    /**
     * These fields are public and raw, and the constructor sets none of them; only title,
     * subtitle, count and icon have an abstract setter below, while label, detail, note and info
     * have none here.
     */
    public LiveData label;
    public LiveData subtitle;
    public LiveData title;
    public LiveData detail;
    public LiveData count;
    public LiveData note;
    public LiveData info;
    public LiveData icon;

    /**
     * Buttons and texts arrive interleaved by position rather than grouped: the third
     * MaterialButton argument becomes detailView and the fourth becomes firstAction. Swapping two
     * arguments of the same type therefore compiles without error and fills the wrong field.
     */
    public BaseItemDetailBinding(F2.c_2 bindingComponent, View root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, TextView firstText, ImageView image, CardView card, MaterialButton fourthButton, TextView secondText, MaterialButton fifthButton, MaterialButton sixthButton, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(8, root, bindingComponent);
        this.labelView = firstButton;
        this.iconView = secondButton;
        this.detailView = thirdButton;
        this.titleView = firstText;
        this.image = image;
        this.card = card;
        this.firstAction = fourthButton;
        this.subtitleView = secondText;
        this.secondAction = fifthButton;
        this.thirdAction = sixthButton;
        this.countView = thirdText;
        this.noteView = fourthText;
        this.infoView = fifthText;
    }

    /**
     * All four setters are abstract, so each subclass decides what it stores or observes for its
     * LiveData.
     */
    public abstract void setViewModelTitle(LiveData liveData);

    public abstract void setViewModelSubtitle(LiveData liveData);

    public abstract void setViewModelCount(LiveData liveData);

    public abstract void setViewModelIcon(LiveData liveData);

    public static BaseItemDetailBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (BaseItemDetailBinding) F2.i_2.v(R.layout.item_detail_card, view, null);
    }

    public static BaseItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        // Passes the item_detail_card id along with the inflater and parent; the cast throws if
        // the result is of another type.
        return (BaseItemDetailBinding) F2.i_2.A(inflater, R.layout.item_detail_card, parent, attachToParent, null);
    }
}
