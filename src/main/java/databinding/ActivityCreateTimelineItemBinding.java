/*
 * Looks up the post composer's views in one inflated layout by id, once, and keeps them in public
 * fields; bind is the only way to get an instance, since the constructor is private. The lookups
 * use findViewById, so a view whose id the layout lacks becomes a null field rather than failing
 * at bind time.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.messenger.android.R;

/** View binding of activity_create_timeline_item: the post composer's text, lists and buttons. */
public final class ActivityCreateTimelineItemBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final View contentLayout;
    public final PostEditText postText;
    public final RecyclerView uploadsList;
    public final RecyclerView mediaList;
    public final RecyclerView mentionList;
    public final View galleryButton;
    public final View cameraButton;
    public final View fileButton;
    public final View emojiButton;

    /**
     * Each lookup searches the whole tree under root and takes the first match, so these ids must
     * be unique within that tree.
     */
    private ActivityCreateTimelineItemBinding(View root) {
        rootView = root;
        toolbar = root.findViewById(R.id.create_item_toolbar);
        contentLayout = root.findViewById(R.id.create_item_content);
        postText = root.findViewById(R.id.create_item_text);
        uploadsList = root.findViewById(R.id.create_item_uploads);
        mediaList = root.findViewById(R.id.create_item_media);
        mentionList = root.findViewById(R.id.create_item_mentions);
        galleryButton = root.findViewById(R.id.create_item_gallery);
        cameraButton = root.findViewById(R.id.create_item_camera);
        fileButton = root.findViewById(R.id.create_item_file);
        emojiButton = root.findViewById(R.id.create_item_emoji);
    }

    /** The post's text field (the composer's input). */
    public PostEditText getInputField() {
        // Returns the same object as the postText field, so both names reach one view.
        return postText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateTimelineItemBinding bind(@NonNull View view) {
        return new ActivityCreateTimelineItemBinding(view);
    }
}
