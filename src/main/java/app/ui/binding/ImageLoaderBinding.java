/*
 * Binds view_avatar, reading its avatar image and initials text from slots 1 and 2 of the array
 * that D returns for the id map. It tracks one dirty flag: B raises it and calls H, z reports it
 * and w clears it. The static bind and inflate helpers cast their result to this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.quaranix.messenger.android.R;

/** Binding for view_avatar, the avatar image with its initials, included by list rows and toolbars. */
public class ImageLoaderBinding extends F2.i_2 {
    /** Slot 0 is the root; the views are found by id. */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    /**
     * Starts at -1 so z is true before the constructor reaches B, which sets it to 1.
     */
    public long dirtyFlags = -1L;
    public final ImageView avatarImage;
    public final TextView initialsText;

    static {
        viewIdMap.put(R.id.avatar_image, 1);
        viewIdMap.put(R.id.avatar_initials, 2);
    }

    public ImageLoaderBinding(F2.c_2 bindingComponent, View root) {
        // Three slots: the root, then the image and the initials text at the indices the static
        // map gives their ids.
        this(bindingComponent, root, F2.i_2.D(root, 3, null, viewIdMap));
    }

    private ImageLoaderBinding(F2.c_2 bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.avatarImage = (ImageView) bindings[1];
        this.initialsText = (TextView) bindings[2];
        root.setTag(null);
        J(root);
        B();
    }


    public static ImageLoaderBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ImageLoaderBinding) F2.i_2.v(R.layout.view_avatar, view, null);
    }

    public static ImageLoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (ImageLoaderBinding) F2.i_2.A(inflater, R.layout.view_avatar, parent, attachToParent, null);
    }

    @Override
    public void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        H();
    }

    @Override
    public boolean F(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Only clears the flag, because no expression sets a view.
     */
    @Override
    public void w() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean z() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
