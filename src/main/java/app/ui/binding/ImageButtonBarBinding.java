/*
 * Abstract holder for a bar of three image buttons plus an action button inside a
 * ConstraintLayout. ImageButtonRowBinding in this document is its concrete subclass, built from
 * mapped views. bind and inflate here reach it through BindingBase with the image_button_bar
 * layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import databinding.BindingBase;
import databinding.BindingComponent;
import databinding.DataBinderRegistry;
import com.quaranix.messenger.android.R;

public abstract class ImageButtonBarBinding extends BindingBase {
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton actionButton;
    public final ConstraintLayout container;

    /**
     * The argument order is first, second, third, action, then container. The subclass reorders
     * its mapped slots to fit this order, so a change here must be mirrored there.
     */
    public ImageButtonBarBinding(BindingComponent component, View root, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton, ImageButton actionButton, ConstraintLayout container) { super(0, root, component); this.firstButton = firstButton; this.secondButton = secondButton; this.thirdButton = thirdButton; this.actionButton = actionButton; this.container = container; }

    // Reading the mapper makes sure the registry is initialised.
    public static ImageButtonBarBinding bind(View root) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (ImageButtonBarBinding) BindingBase.bindInternal(R.layout.image_button_bar, root, null); }
    /**
     * Same cast rule as bind: the binding made for image_button_bar must extend this class.
     */
    public static ImageButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { DataBinderMapperImpl mapper = DataBinderRegistry.mapper; return (ImageButtonBarBinding) BindingBase.inflateInternal(inflater, R.layout.image_button_bar, parent, attachToParent, null); }
}
