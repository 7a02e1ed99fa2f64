/*
 * One two-argument callback class serving two Compose calls, chosen by which constructor built it.
 * Both constructors fill the same Object-typed slots, and invoke casts each slot back to the type
 * that constructor stored. Kind 0 sends the StateFlows, DashboardItem and callbacks to
 * CursorUtil.collect. Kind 1 sends a q5.m_2 source, a String, a Modifier, an Alignment and a
 * ContentScale to q5.s_2.a. The casts rely on kind matching the constructor used, which is why
 * kind is final and set only in the constructors.
 */
package app.ui.actions;

import app.model.DashboardItem;

import flows.CursorUtil;

import Nd.U_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class FlowCollectAction implements Function2 {

    public final int kind; // 0 = CursorUtil, otherwise q5.s_2
    /**
     * These slots are typed Object because the two constructors store different types in them; for
     * example, owner holds a DashboardItem for kind 0 and a Modifier for kind 1.
     */
    public final Object source, owner, label;
    /**
     * Both constructors assign into these fields, de.a_2 in one and de.k in the other, and invoke
     * casts them back to those types.
     */
    public final Nd.h_2 onStart, onStop;
    public final Object onRender, onState;
    public final int flags, mode;

    /**
     * Sets kind 0; the parameters land in the shared slots under their own names.
     */
    public FlowCollectAction(StateFlow source, DashboardItem owner, StateFlow label,
                             de.a_2 onStart, de.a_2 onStop,
                             Function2 onRender, Function2 onState, int flags, int mode) {
        this.kind = 0;
        this.source = source; this.owner = owner; this.label = label;
        this.onStart = onStart; this.onStop = onStop;
        this.onRender = onRender; this.onState = onState;
        this.flags = flags; this.mode = mode;
    }

    /**
     * Sets kind 1. The slot names do not match the stored types: onRender holds the Alignment and
     * onState holds the ContentScale.
     */
    public FlowCollectAction(q5.m_2 source, String label, androidx.compose.ui.Modifier owner,
                             de.k onStart, de.k onStop,
                             androidx.compose.ui.Alignment onRender, androidx.compose.ui.layout.ContentScale onState, int flags, int mode) {
        this.kind = 1;
        this.source = source; this.owner = owner; this.label = label;
        this.onStart = onStart; this.onStop = onStop;
        this.onRender = onRender; this.onState = onState;
        this.flags = flags; this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                StateFlow s = (StateFlow) this.source;
                DashboardItem o = (DashboardItem) this.owner;
                StateFlow l = (StateFlow) this.label;
                de.a_2 start = (de.a_2) this.onStart;
                de.a_2 stop = (de.a_2) this.onStop;
                Function2 render = (Function2) this.onRender;
                Function2 state = (Function2) this.onState;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // As in the other branch, flags is ORed with 1 and passed through L0.b_2.w, while
                // mode goes to CursorUtil.collect unchanged.
                int safe = L0.b_2.w(this.flags | 1);
                CursorUtil.collect(s, o, l, start, stop, render, state, c, safe, this.mode);
                break;
            }
            default: {
                q5.m_2 s = (q5.m_2) this.source;
                String l = (String) this.label;
                androidx.compose.ui.Modifier o = (androidx.compose.ui.Modifier) this.owner;
                de.k start = (de.k) this.onStart;
                de.k stop = (de.k) this.onStop;
                androidx.compose.ui.Alignment render = (androidx.compose.ui.Alignment) this.onRender;
                androidx.compose.ui.layout.ContentScale state = (androidx.compose.ui.layout.ContentScale) this.onState;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int safe = L0.b_2.w(this.flags | 1);
                // Only this branch also passes mode through L0.b_2.w, so the same mode value
                // reaches the two targets differently.
                int safeDefault = L0.b_2.w(this.mode);
                q5.s_2.a(s, l, o, start, stop, render, state, c, safe, safeDefault);
                break;
            }
        }
        return U_2.a;
    }
}
