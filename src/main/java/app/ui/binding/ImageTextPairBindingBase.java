/*
 * Exposes an image and two texts from image_text_pair as final fields that a subclass fills
 * through the constructor. bind and inflate reach BindingBase with a null component and cast the
 * result to this abstract type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

/** Binding for image_text_pair: an image and two texts. */
public abstract class ImageTextPairBindingBase extends BindingBase {
    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;

    public ImageTextPairBindingBase(BindingComponent bindingComponent, View root, ImageView imageView, TextView firstText, TextView secondText) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static ImageTextPairBindingBase bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ImageTextPairBindingBase) BindingBase.bindInternal(R.layout.image_text_pair, view, null);
    }

    /**
     * The cast needs the binding produced for image_text_pair to extend this class; otherwise a
     * ClassCastException is thrown here rather than at the first use of a field.
     */
    public static ImageTextPairBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (ImageTextPairBindingBase) BindingBase.inflateInternal(inflater, R.layout.image_text_pair, parent, attachToParent, null);
    }
}
