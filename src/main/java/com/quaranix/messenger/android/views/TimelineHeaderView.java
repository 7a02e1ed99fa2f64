package com.quaranix.messenger.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** The header of a timeline item: author, time and target of the post. */
public class TimelineHeaderView extends FrameLayout {
    public TimelineHeaderView(Context context) {
        super(context);
    }

    public TimelineHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
