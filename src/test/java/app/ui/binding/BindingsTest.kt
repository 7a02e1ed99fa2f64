/*
 * Runs under Robolectric and inflates data-binding layouts through a themed LayoutInflater. The
 * first test checks that the generated bindings expose their views. The second checks that the
 * registry's mapper binds every layout that inflates here. The third checks that LiveData bound
 * into a layout follows the lifecycle of its owner. Owner supplies a lifecycle that the test moves
 * by hand through its registry.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wrapping the application context in AppTheme lets the theme attributes used by the layouts
     * resolve during inflation.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    private class Owner : LifecycleOwner {
        // createUnsafe leaves out LifecycleRegistry's main-thread checks. The registry starts in
        // INITIALIZED, which is below STARTED.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun everyBindingLayoutInflatesToItsBindingWithItsViews() {
        val single = SingleTextBinding2.inflate(inflater, null, false)
        // inflate on SingleTextBinding2 returns the generated Impl class, and the layout's root
        // view is the text view itself.
        assertTrue(single is SingleTextBindingImpl)
        assertSame(single.root, single.textView)

        // The avatar is an included layout: it gets its own binding, contained by the parent.
        val avatar = AvatarTextBinding.inflate(inflater, null, false)
        assertNotNull(avatar.avatarBinding)
        assertNotNull(avatar.textView)
        assertNotNull(avatar.imageView)

        // Three includes under one tagged container, one of them with an include of its own.
        val triple = ItemTripleBinding.inflate(inflater, null, false) as TimelineSharedEventBinding
        assertNotNull(triple.sharedEventItem)
        assertTrue(triple.commentsItem is ReactionsCommentsBinding)
        assertNotNull(triple.postCardItem.reactionsInclude)
        assertNotNull(triple.postCardItem.actionLayout)

        // This one attaches to a real parent (attachToParent true), unlike the calls above that
        // pass a null parent.
        val list = RecyclerListBinding.inflate(inflater, FrameLayout(inflater.context), true)
        assertNotNull(list.recyclerView)
        assertNotNull(list.icon)
        // ToolbarListBinding is built around a view that was already inflated, not through an
        // inflate method.
        assertTrue(ToolbarListBinding(inflater.inflate(R.layout.toolbar_list, null)).recyclerView != null)
        assertNotNull(TitleTextBinding.inflate(inflater, null, false).titleView)
        assertNotNull(LabelBinding.inflate(inflater, null, false).label)
        assertNotNull(ComposeLayoutBinding.inflate(inflater, null, false).composeView)
        assertNotNull(ToolbarBinding.inflate(inflater, FrameLayout(inflater.context)).includedBinding)
    }

    @Test
    fun theMapperBindsEveryLayoutItKnowsWithoutAWrongViewType() {
        var bound = 0
        // Walks every layout id in R.layout by reflection; getInt(null) reads the static field.
        for (field in R.layout::class.java.fields) {
            val layoutId = field.getInt(null)
            // A layout that cannot inflate in this setting is skipped, not counted as a failure.
            val view = try {
                inflater.inflate(layoutId, FrameLayout(inflater.context), false)
            } catch (e: Exception) {
                continue
            }
            // A slot holding a view of another type than the constructor casts to throws here.
            val binding = databinding.DataBinderRegistry.mapper.getDataBinder(null, view, layoutId) ?: continue
            assertSame(view, binding.root)
            // No variables are set, so once pending bindings run, none may remain.
            binding.executePendingBindings()
            assertFalse(binding.javaClass.simpleName, binding.hasPendingBindings())
            bound++
        }
        // At least 50 layouts must bind, so the loop cannot pass by skipping almost all of them.
        assertTrue("bound $bound layouts", bound >= 50)
    }

    @Test
    fun boundLiveDataRebindsWhileTheOwnerIsStarted() {
        val binding = BaseItemDetailBinding.inflate(inflater, null, false)
        val owner = Owner()
        // The owner is set before the LiveData, so the binding observes title through the owner's
        // lifecycle.
        binding.setLifecycleOwner(owner)
        val title = MutableLiveData("first")
        binding.setViewModelTitle(title)
        // The first value is applied by an explicit executePendingBindings, because the owner is
        // still INITIALIZED.
        binding.executePendingBindings()
        assertEquals("first", binding.titleView.text.toString())

        // Not started yet: a change waits until the owner starts.
        title.value = "second"
        // Idling runs any rebind that was posted. The text stays "first" because LiveData does not
        // deliver to observers below STARTED.
        ShadowLooper.idleMainLooper()
        assertEquals("first", binding.titleView.text.toString())
        // Moving to RESUMED passes through STARTED, so LiveData delivers the pending "second" and
        // the next looper idle applies it.
        owner.registry.currentState = Lifecycle.State.RESUMED
        ShadowLooper.idleMainLooper()
        assertEquals("second", binding.titleView.text.toString())
        assertFalse(binding.hasPendingBindings())

        // Now that the owner is active, a change needs only a looper idle to appear.
        title.value = "third"
        ShadowLooper.idleMainLooper()
        assertEquals("third", binding.titleView.text.toString())
    }
}
