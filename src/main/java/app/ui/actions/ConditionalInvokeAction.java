/*
 * Holds two possible reactions and picks one on each invoke according to the captured enabled
 * flag, then returns U_2.a.
 */
package app.ui.actions;

import Nd.U_2;

import serializers.ActionTarget;

import kotlin.jvm.functions.Function2;

public final class ConditionalInvokeAction implements de.a_2 {

    public final boolean enabled;
    public final Function2 action;
    public final ActionTarget target;
    public final int index;
    public final de.a_2 fallback;

    public ConditionalInvokeAction(boolean enabled, Function2 action, ActionTarget target, int index, de.a_2 fallback) {
        this.enabled = enabled;
        this.action = action;
        this.target = target;
        this.index = index;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        // When enabled is false, action receives the target and the boxed index; when it is true,
        // only fallback runs.
        if (!this.enabled) {
            Integer i = this.index;
            this.action.invoke(this.target, i);
        } else {
            this.fallback.invoke();
        }
        return U_2.a;
    }
}
