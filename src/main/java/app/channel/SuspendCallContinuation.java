/*
 * Continuation that resumes DataLoader.load: it stores the incoming result, sets label's sign bit
 * and calls load(0, this) again.
 */
package app.channel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import loading.DataLoader;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final DataLoader owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(DataLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only the sign bit and keeps label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(0, this);
    }
}
