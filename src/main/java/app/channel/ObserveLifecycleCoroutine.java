/*
 * Coroutine body that moves the chat fragment's messageObserver onto the data messageRepository
 * returns for one message, tied to the fragment's lifecycleOwner. It reads and writes the
 * fragment's messageData, so each run builds on the one before.
 */
package app.channel;

import androidx.lifecycle.Q_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import model.ChannelMessage;

public final class ObserveLifecycleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatFragment view;
    public final ChannelMessage owner;

    public ObserveLifecycleCoroutine(ChatFragment view, ChannelMessage owner, Continuation completion) {
        super(2, completion);
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        return new ObserveLifecycleCoroutine(this.view, this.owner, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs its body at once on the caller's thread, returning
        // Unit; exceptions from the body propagate.
        ObserveLifecycleCoroutine observeLifecycleCoroutine = (ObserveLifecycleCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observeLifecycleCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows the exception if the incoming result is a failure.
        ResultKt.throwOnFailure(result);
        ChatFragment view = this.view;
        // Fetched on every run. The result replaces view.messageData, and the observer leaves the
        // earlier value, so only the latest message reaches the fragment.
        Q_2 messageData = view.messageRepository.getMessage(owner);
        // Null on the first run, when no earlier data has the observer.
        if (view.messageData != null) view.messageData.removeObserver(view.messageObserver);
        messageData.e(view.lifecycleOwner, view.messageObserver);
        // Kept so the next run can detach the observer from it.
        view.messageData = messageData;
        return Unit.INSTANCE;
    }
}
