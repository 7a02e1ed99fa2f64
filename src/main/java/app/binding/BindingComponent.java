package app.binding;

/** databinding.BindingComponent under another name. */
public interface BindingComponent extends databinding.BindingComponent {
}
