/*
 * Opens the licence of a tapped library row, found by the row's position, in OssLicensesActivity.
 */
package app.theme

import android.view.View
import android.widget.AdapterView
import com.google.android.gms.oss.licenses.License
import com.google.android.gms.oss.licenses.OssLicensesActivity

/** A tapped library opens its licence. */
class LicenseItemClickListener(private val handler: AppEventHandler, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The cast requires every adapter item to be a License, as LicenseListAdapter supplies;
        // any other item throws ClassCastException.
        val license = parent.getItemAtPosition(position) as License
        // The activity is started from the parent's context because the tapped row view may be
        // null.
        parent.context.startActivity(OssLicensesActivity.intent(parent.context, license))
    }
}
