package viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.delegates.FieldBinder
import app.lifecycle.LifecycleAttachObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The binding of an activity's content view (the layout its constructor set), bound on first use. */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }

/**
 * The binding that [inflate] makes of the activity's layout, set as its content view on first use
 * (after onCreate's super call).
 */
@JvmName("inflatedViewBinding")
fun <T : ViewBinding> androidx.appcompat.app.AppCompatActivity.viewBinding(inflate: (android.view.LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }

/** Same as [viewBinding]: the activity's content view, bound on first use. */
fun <T : ViewBinding> Activity.lazyViewBinding(bind: (View) -> T): Lazy<T> = viewBinding(bind)

/** Same as the inflating [viewBinding]: the binding [inflate] makes, set as the content view on first use. */
@JvmName("inflatedLazyViewBinding")
fun <T : ViewBinding> androidx.appcompat.app.AppCompatActivity.lazyViewBinding(inflate: (android.view.LayoutInflater) -> T): Lazy<T> =
    viewBinding(inflate)

/** The binding of a fragment's view, bound on first use and dropped with the view. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBinding(this, bind)

private class FragmentViewBinding<T : ViewBinding>(
    fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    /** The fragment and its view's binding, which app.lifecycle's observers drop with the view. */
    private val holder = FieldBinder(fragment)

    init {
        fragment.lifecycle.addObserver(LifecycleAttachObserver(holder))
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        holder.binding as T? ?: bind(thisRef.requireView()).also { holder.binding = it }
}
