/*
 * Sets Compose content on an activity from Java, with no parent composition.
 */
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** activity-compose's ComponentActivity.setContent(content), with no parent composition. */
public final class c_2 {
    private c_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ComponentActivity activity, Function2 content) {
        // The unchecked cast treats the raw function as a composable lambda that takes a Composer
        // and an Integer and returns Unit.
        ComponentActivityKt.setContent(activity, null, (Function2<? super androidx.compose.runtime.Composer, ? super Integer, Unit>) content);
    }
}
