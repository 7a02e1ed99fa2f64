package databinding;

/**
 * The data-binding component handed to every binding (androidx.databinding.DataBindingComponent).
 * The app declares no binding adapters that need one, so it carries no members.
 */
public interface BindingComponent {
}
