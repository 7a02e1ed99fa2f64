package androidx.lifecycle;

/**
 * Stands for androidx.lifecycle.ViewModelProvider.Factory under the name the decompiled code
 * gives it (HiltBaseActivity and a few activities return it from getDefaultViewModelProviderFactory).
 */
public interface x0_2 extends ViewModelProvider.Factory {
}
