/*
 * Bundles many single-method callbacks into one class: each override casts target to the type it
 * needs, and d, onComplete and apply_2 also switch on id. The target and id passed at construction
 * must fit the method the caller invokes, or the cast throws ClassCastException. Contact-picker
 * results reach the form view model through a.
 */
package app.form.callbacks

import android.content.Intent
import com.quaranix.messenger.android.feature.apps.form.FormAppFragment
import com.quaranix.messenger.android.feature.apps.form.FormAppViewModel
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import list.RefreshableListFragment
import overview.OverviewFragment

/**
 * Shared callback implementation; [id] selects the behaviour for the wrapped [target].
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    val target: Any?,
    val id: Int,
) : fd.c_2, fd.e_2, K9.d_2, h3.i_2, Oh.n_2, O4.j_2, q3.r_2, u3.k, g.b_2, fd.f_2 {

    /**
     * Ignores origin and keeps source as target with id 7, so that invoke can later cast target
     * back to l3.f_2.
     */
    constructor(origin: m3.a_2, source: l3.f_2) : this(source, 7)

    override fun a(o: Any?) {
        val fragment = target as FormAppFragment
        val result = o as g.a_2
        val resultCode = result.e
        val data = result.i
        // -1 is Activity.RESULT_OK; any other result code leaves the view model untouched.
        if (resultCode == -1) {
            val contactMap: FormAppViewModel.ContactSelectionStateMap? =
                data?.getParcelableExtra("contact_map")
            val isRequired = data?.getBooleanExtra("is_required_field", false)
            val fieldId = data?.getStringExtra("selected_key_id")
            if (fieldId != null && contactMap != null) {
                val list = contactMap.selections?.get(fieldId)
                if (list != null) {
                    val model = fragment.viewModel
                    // Adds or replaces the entry for fieldId before the change callback runs, so
                    // the callback sees the new selection.
                    model.contactSelections.update { it + (fieldId to list) }
                    model.onContactSelectionChanged(isRequired, fieldId, list)
                }
            }
        }
    }

    override fun accept(o: Any?) {
        (target as (Any?) -> Any?).invoke(o)
    }

    override fun apply_2(p0: Any): Any? {
        val function = target as (Any?) -> Any?
        return when (id) {
            // These ids return the function's own result; every other id discards it and returns
            // Unit.
            1, 2, 3, 9, 10, 11, 20, 21 -> function.invoke(p0)
            else -> {
                function.invoke(p0)
                Unit
            }
        }
    }

    override fun b(o: Any?): Int {
        val format = target as e3.p_2
        val codecInfo = o as q3.l
        val mimeType = codecInfo.b
        // Returns 0 unless b equals format.n or the value q3.s_2.b derives from format.
        if (!mimeType.equals(format.n) && !mimeType.equals(q3.s_2.b(format))) {
            return 0
        }
        if (codecInfo.c(format, false) && codecInfo.d(format)) {
            return 1
        }
        return 0
    }

    override fun d() {
        when (id) {
            13 -> (target as RefreshableListFragment).viewModel.refresh(true)
            else -> {
                val viewModel = (target as OverviewFragment).viewModel
                viewModel.launch { viewModel.load(true) }
            }
        }
    }

    override fun e(rendererIndex: Int, group: e3.f0_2, support: IntArray): ta.b0_2 {
        val parameters = target as u3.h_2
        val builder = ta.I_2.o()
        // Adds one entry per track index from 0 to group.a - 1, so support needs at least group.a
        // elements or indexing throws.
        for (trackIndex in 0 until group.a) {
            builder.a(u3.e_2(rendererIndex, group, trackIndex, parameters, support[trackIndex]))
        }
        return builder.f()
    }

    override fun invoke(o: Any?) {
        val source = target as l3.f_2
        val counters = o as m3.h_2
        counters.y += source.g
        counters.z += source.e
    }

    override fun onComplete(task: K9.h_2) {
        // Id 4 hands the Intent target to lb.y_2.b, id 5 calls c(null) on the target's b, and any
        // other id cancels the ScheduledFuture without interrupting a running task.
        when (id) {
            4 -> lb.y_2.b(target as Intent)
            5 -> (target as lb.A_2).b.c(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun test(p0: Any): Boolean {
        return (target as (Any?) -> Boolean).invoke(p0)
    }

    override fun u(o: Any?): Any? {
        val delegate = target as Oh.n_2?
        val body = o as Wf.K_2
        if (body.g() == 0L || delegate == null) {
            return null
        }
        return delegate.u(body)
    }
}
