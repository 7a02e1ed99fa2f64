package da;

import android.view.View;

/** Material's ViewUtils.OnApplyWindowInsetsListener under shrunk names. */
public interface s_2 {
    w2.t0_2 j(View view, w2.t0_2 insets, t_2 padding);
}
