/*
 * Callable that posts TRUE to the view model's loading value and returns Unit.
 */
package app.channel;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetTrueCallable implements Callable {
    public final int flags;
    public final ChannelViewModel viewModel;

    public SetTrueCallable(ChannelViewModel viewModel, int flags) {
        this.flags = flags;
        this.viewModel = viewModel;
    }

    @Override
    public final Object call() {
        // Both branches post the same value, so flags does not change the result.
        switch (this.flags) {
            case 0:
                this.viewModel.loading.postValue(Boolean.TRUE);
                break;
            default:
                this.viewModel.loading.postValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
