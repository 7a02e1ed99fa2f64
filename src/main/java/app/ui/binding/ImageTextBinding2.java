/*
 * Abstract holder for the image_text_row layout with one ImageView and one TextView. It passes 0
 * to the superclass, and its factories cast what F2.i_2.v and F2.i_2.A return for
 * R.layout.image_text_row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class ImageTextBinding2 extends F2.i_2 {
    public final ImageView imageView;
    public final TextView textView;

    /**
     * The ImageView comes first and the TextView second, and ImageTextBindingImpl forwards them in
     * that same order.
     */
    public ImageTextBinding2(F2.c_2 bindingComponent, View view, ImageView imageView, TextView textView) {
        super(0, view, bindingComponent);
        this.textView = textView;
        this.imageView = imageView;
    }

    public static ImageTextBinding2 bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ImageTextBinding2) F2.i_2.v(R.layout.image_text_row, view, null);
    }

    public static ImageTextBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ImageTextBinding2) F2.i_2.A(layoutInflater, R.layout.image_text_row, viewGroup, z, null);
    }
}
