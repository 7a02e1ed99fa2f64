/*
 * Abstract view holder for the avatar_text layout, keeping a nested ImageLoaderBinding, an
 * ImageView and a TextView, while AvatarTextBindingImpl supplies the dirty-flag logic. Both static
 * factories call F2.i_2 with R.layout.avatar_text and cast the result, so an object of another
 * binding type coming back fails at the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class AvatarTextBinding extends F2.i_2 {
    public final ImageLoaderBinding avatarBinding;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Arguments arrive as nested binding, TextView, ImageView, an order that differs from the
     * field declarations, so callers must keep to this order.
     */
    public AvatarTextBinding(F2.c_2 bindingComponent, View view, ImageLoaderBinding imageLoaderBinding, TextView textView, ImageView imageView) {
        super(1, view, bindingComponent);
        this.avatarBinding = imageLoaderBinding;
        this.textView = textView;
        this.imageView = imageView;
    }

    public static AvatarTextBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (AvatarTextBinding) F2.i_2.v(R.layout.avatar_text, view, null);
    }

    public static AvatarTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (AvatarTextBinding) F2.i_2.A(layoutInflater, R.layout.avatar_text, viewGroup, z, null);
    }
}
