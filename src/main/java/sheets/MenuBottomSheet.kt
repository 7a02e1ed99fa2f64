/*
 * Builds one tappable row per title and action pair each time the view is created, stacked in a
 * vertical list. A tap runs its action first and then closes the sheet, and close checks that the
 * sheet is still added before dismissing.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet listing [entries]; tapping one runs its action and closes the sheet.
 */
class MenuBottomSheet(val entries: List<Pair<String, () -> Unit>> = emptyList()) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // With no entries the list is empty. No entries is the default, and it is also what a
        // sheet recreated by the system gets through the no-argument constructor.
        for ((title, action) in entries) {
            val row = TextView(inflater.context).apply {
                text = title
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    action()
                    close()
                }
            }
            list.addView(row)
        }
        return list
    }

    /** Closes the sheet if it is showing. */
    fun close() {
        // dismissAllowingStateLoss rather than dismiss, so closing after the host has saved its
        // state does not throw.
        if (isAdded) dismissAllowingStateLoss()
    }
}
