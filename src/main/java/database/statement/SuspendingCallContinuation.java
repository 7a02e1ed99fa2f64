/*
 * Continuation that resumes d_2.e: it stores the incoming result, marks label and calls e again
 * with null for its first two arguments and itself as the continuation.
 */
package database.statement;

import J4.a_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import database.statement.d_2;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public final d_2 owner;
    public Object result;
    public int label;
    public a_2 db;
    public d_2 savedOwner;

    public SuspendingCallContinuation(d_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit flags the call as resumed from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, null, this);
    }
}
