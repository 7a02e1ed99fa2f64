package k5

import android.graphics.drawable.Drawable
import android.view.View

/** CardView's CardViewDelegate (package-private in CardView): i its background, D the card, K sets the shadow padding. */
interface u_2 {
    val i: Drawable?
    val D: View

    fun K(left: Int, top: Int, right: Int, bottom: Int)
}
