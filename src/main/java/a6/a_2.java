package a6;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/** Glide's drawable ImageViewTarget (a Transition.ViewAdapter), e its ImageView. */
public class a_2 extends DrawableImageViewTarget {
    public final ImageView e;

    public a_2(ImageView view) {
        super(view);
        e = view;
    }
}
