/*
 * Captures everything needed for one NavBuilder.build call: an action target host, a size, retry
 * and dismiss callbacks, session settings, a content function, a dark flag, a style and a
 * focusable flag. When called with a Composer, it passes them through in that order and returns
 * U_2.a.
 */
package app.ui.actions;

import common.SessionState;

import Nd.U_2;

import content.Style;

import serializers.ActionTarget;

import app.core.events.NavBuilder;

import kotlin.jvm.functions.Function2;

public final class ScreenRenderAction implements Function2 {

    public final ActionTarget host;
    public final int size;
    public final de.a_2 onRetry;
    public final SessionState config;
    public final Function2 content;
    public final de.a_2 onDismiss;
    public final boolean dark;
    public final Style style;
    public final boolean focusable;
    public final int options;

    public ScreenRenderAction(ActionTarget host, int size, de.a_2 onRetry, SessionState config, Function2 content, de.a_2 onDismiss, boolean dark, Style style, boolean focusable, int options) {
        this.host = host;
        this.size = size;
        this.onRetry = onRetry;
        this.config = config;
        this.content = content;
        this.onDismiss = onDismiss;
        this.dark = dark;
        this.style = style;
        this.focusable = focusable;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The Integer cast just above throws on null or a non-Integer value, and the value is
        // otherwise ignored. options is ORed with 1 and passed through L0.b_2.w; for example, 4
        // becomes 5 before the call.
        int safe = L0.b_2.w(this.options | 1);
        NavBuilder.build(
                this.host, this.size, this.onRetry, this.config, this.content,
                this.onDismiss, this.dark, this.style, this.focusable, c, safe);
        return U_2.a;
    }
}
