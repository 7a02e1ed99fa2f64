/*
 * Captures a Modifier, a state value and two ints in a two-argument callback. When called with a
 * Composer, it forwards all of them to TypeInfoMapper.map and returns U_2.a.
 */
package app.ui.actions;

import Nd.U_2;

import mappers.TypeInfoMapper;

import kotlin.jvm.functions.Function2;

public final class ChannelSendAction implements Function2 {

    public final androidx.compose.ui.Modifier owner;
    public final T0.c_2 state;
    public final int flags;
    public final int mode;

    public ChannelSendAction(androidx.compose.ui.Modifier owner, T0.c_2 state, int flags, int mode) {
        this.owner = owner;
        this.state = state;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The Integer cast just above throws if changed is null or not an Integer. flags is ORed
        // with 1 before L0.b_2.w; for example, 6 becomes 7.
        int safe = L0.b_2.w(this.flags | 1);
        TypeInfoMapper.map(this.owner, this.state, c, safe, this.mode);
        return U_2.a;
    }
}
