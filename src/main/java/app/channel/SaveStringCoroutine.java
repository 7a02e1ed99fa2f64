/*
 * Coroutine body that saves a text and value pair through the view model's expressionsRepository,
 * once per run.
 */
package app.channel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveStringCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final String value;
    public final ChannelViewModel viewModel;

    public SaveStringCoroutine(ChannelViewModel viewModel, String text, String value, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.text = text;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The first argument is ignored; the copy keeps the same view model, text and value.
        return new SaveStringCoroutine(this.viewModel, this.text, this.value, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a fresh instance and runs its body straight away on the calling thread, so save
        // runs there too before Unit comes back.
        SaveStringCoroutine saveStringCoroutine = (SaveStringCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveStringCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Any exception from save leaves invokeSuspend and reaches the caller of invoke.
        this.viewModel.expressionsRepository.save(this.text, this.value);
        return Unit.INSTANCE;
    }
}
