package viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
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
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { binding = it }
}
