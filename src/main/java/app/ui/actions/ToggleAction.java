/*
 * A two-argument callback that, given a Composer, calls SheetHelper.show or SheetHelper.hide on
 * the captured node, chosen by mode, then returns U_2.a.
 */
package app.ui.actions;

import content.Node;

import Nd.U_2;

import sheets.SheetHelper;

import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function2 {

    public final int mode; // 0 = show, otherwise hide
    public final Node node;

    public ToggleAction(Node node, int filler, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Any mode other than 0, including negative values, takes the hide branch; both branches
        // pass L0.b_2.w(1) after the Composer.
        switch (this.mode) {
            case 0: {
                int s = L0.b_2.w(1);
                SheetHelper.show(this.node, c, s);
                break;
            }
            default: {
                int s = L0.b_2.w(1);
                SheetHelper.hide(this.node, c, s);
                break;
            }
        }
        return U_2.a;
    }
}
