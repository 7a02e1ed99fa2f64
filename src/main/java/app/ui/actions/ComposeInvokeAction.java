/*
 * Captures a session, its index, a policy, session options, a result callback and flags. When
 * called with a Composer, it passes them to SessionContent.render in that order and returns U_2.a.
 */
package app.ui.actions;

import common.SessionState;

import Nd.U_2;

import app.data.model.Session;

import policies.Policy;

import sessions.SessionContent;

import kotlin.jvm.functions.Function2;

public final class ComposeInvokeAction implements Function2 {

    public final Session session;
    public final int index;
    public final Policy policy;
    public final SessionState options;
    public final Function2 onResult;
    public final int flags;

    public ComposeInvokeAction(Session session, int index, Policy policy, SessionState options,
                               Function2 onResult, int flags) {
        this.session = session;
        this.index = index;
        this.policy = policy;
        this.options = options;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Unboxing changed throws on null or a non-Integer value; otherwise the value is
        // discarded. Only flags, ORed with 1 and passed through L0.b_2.w, reaches render; for
        // example, flags 0 gives w(1).
        int safe = L0.b_2.w(this.flags | 1);
        SessionContent.render(this.session, this.index, this.policy, this.options, this.onResult, c, safe);
        return U_2.a;
    }
}
