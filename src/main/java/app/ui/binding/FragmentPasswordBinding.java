package app.ui.binding;

import android.view.View;

import com.quaranix.messenger.android.feature.settings.password.SecurityViewModel;

import databinding.BindingBase;
import databinding.BindingComponent;

/** The data binding of the password screen: its one variable is the screen's UI model. */
public abstract class FragmentPasswordBinding extends BindingBase {
    public SecurityViewModel.PasswordFragmentUIModel mViewModel;

    public FragmentPasswordBinding(BindingComponent component, View root) {
        super(0, root, component);
    }
}
