/*
 * Abstract holder for the image_block layout: a root ConstraintLayout and a nested
 * TimelineHeaderBinding. The static bind and inflate hand R.layout.image_block to F2.i_2.v and
 * F2.i_2.A and cast what comes back, so the cast fails if another binding type is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class ImageBlockLayoutBinding extends F2.i_2 {
    public final TimelineHeaderBinding headerBinding;
    public final ConstraintLayout rootLayout;

    /**
     * The root layout comes before the header binding in the argument list, and the superclass
     * receives 1.
     */
    public ImageBlockLayoutBinding(F2.c_2 bindingComponent, View view, ConstraintLayout constraintLayout, TimelineHeaderBinding timelineHeaderBinding) {
        super(1, view, bindingComponent);
        this.rootLayout = constraintLayout;
        this.headerBinding = timelineHeaderBinding;
    }

    public static ImageBlockLayoutBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ImageBlockLayoutBinding) F2.i_2.v(R.layout.image_block, view, null);
    }

    public static ImageBlockLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ImageBlockLayoutBinding) F2.i_2.A(layoutInflater, R.layout.image_block, viewGroup, z, null);
    }
}
