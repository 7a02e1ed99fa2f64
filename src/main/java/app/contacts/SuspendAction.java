/*
 * Runs one coroutine step that asks the presenter's contact repository to dismiss the target
 * contact by its id, then finishes with Unit. create copies the presenter and contact into a fresh
 * instance bound to the given continuation. invoke builds such an instance and runs it at once.
 */
package app.contacts;

import app.data.model.ContactEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContactSuggestionPresenter session;
    public final ContactEntity target;

    public SuspendAction(ContactSuggestionPresenter session, ContactEntity contact, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, continuation);
        this.session = session;
        this.target = contact;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendAction(session, target, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        SuspendAction suspendAction = (SuspendAction) create((CoroutineScope) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        suspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed earlier result is rethrown here, before the dismiss call can run.
        ResultKt.throwOnFailure(obj);
        session.getContactRepository().dismiss(target.getId());
        return Unit.INSTANCE;
    }
}
