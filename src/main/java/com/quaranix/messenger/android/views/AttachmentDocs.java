package com.quaranix.messenger.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** The list of a post's attached documents, one row each, stacked vertically. */
public class AttachmentDocs extends LinearLayout {
    public AttachmentDocs(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttachmentDocs(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
