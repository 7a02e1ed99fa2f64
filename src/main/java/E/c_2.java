package E;

import android.widget.TextView;

/**
 * Shortened helpers: y is TextViewBindingAdapter.setText; u and n are Room's
 * getColumnIndexOrThrow and createFlow as the generated DAO code calls them.
 */
public final class c_2 {
    private c_2() {
    }

    public static void y(TextView view, CharSequence text) {
        app.adapters.CursorUtil.setText(view, text);
    }

    /** getColumnIndexOrThrow: the index of a result column, or an error naming the missing column. */
    /** PickVisualMediaRequest for images only, as the photo picker is asked for one. */
    public static androidx.activity.result.PickVisualMediaRequest g() {
        return new androidx.activity.result.PickVisualMediaRequest.Builder()
                .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build();
    }

    public static int u(androidx.sqlite.SQLiteStatement stmt, String name) {
        return androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, name);
    }

    /** createFlow: runs the block now and again each time one of the tables changes. */
    public static <R> kotlinx.coroutines.flow.Flow<R> n(androidx.room.RoomDatabase db, String[] tableNames,
            kotlin.jvm.functions.Function1<? super androidx.sqlite.SQLiteConnection, ? extends R> block) {
        return androidx.room.coroutines.FlowUtil.createFlow(db, false, tableNames, block);
    }
}
