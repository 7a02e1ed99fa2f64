/*
 * Wraps the label layout and its single TextView. bind maps an existing view and inflate creates
 * one, both through BindingBase with that layout id. The cast requires the layout to resolve to a
 * LabelBinding subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import app.binding.BindingBase;
import app.binding.BindingComponent;
import app.binding.DataBinderRegistry;

import com.quaranix.messenger.android.R;

public abstract class LabelBinding extends BindingBase {
    public final TextView label;

    public static LabelBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (LabelBinding) BindingBase.mapBindings(R.layout.label, view, null);
    }

    public static LabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderRegistry.mapper;
        return (LabelBinding) BindingBase.inflateInternal(layoutInflater, R.layout.label, viewGroup, z, null);
    }

    public LabelBinding(BindingComponent bindingComponent, View view, TextView textView) {
        // No observed slots; the TextView is stored as given.
        super(0, view, bindingComponent);
        this.label = textView;
    }
}
