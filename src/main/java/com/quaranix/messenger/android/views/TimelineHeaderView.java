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

    /** The stored preference the header reads (SwitchingAction 11): the signed-in user's id. */
    public SharedPrefStorage getSharedPrefStorage() {
        return new SharedPrefStorage(app.di.AppGraph.INSTANCE.get(prefs.SharedPrefsStorage.class));
    }

    /** One stored preference of the app's preferences file. */
    public static final class SharedPrefStorage {
        private final prefs.SharedPrefsStorage storage;

        SharedPrefStorage(prefs.SharedPrefsStorage storage) {
            this.storage = storage;
        }

        public String getStoredValue() {
            return storage.currentUserId();
        }
    }
}
