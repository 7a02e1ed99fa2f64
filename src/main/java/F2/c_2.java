package F2;

/** databinding.BindingComponent under its shortened name. */
public interface c_2 extends databinding.BindingComponent {
}
