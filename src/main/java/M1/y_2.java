package M1;

import android.graphics.Typeface;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

/** Compose's platform typeface factory (internal to Compose): the default family, or a generic one, at a weight and style. */
public interface y_2 {
    Typeface d(FontWeight weight, int style);

    Typeface e(GenericFontFamily fontFamily, FontWeight weight, int style);
}
