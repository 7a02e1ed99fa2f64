package app.theme

import android.content.Context
import android.widget.ArrayAdapter
import com.google.android.gms.oss.licenses.License

/** The libraries of the licences screen, one row each. */
class LicenseListAdapter(context: Context, owner: Context) :
    ArrayAdapter<License>(context, android.R.layout.simple_list_item_1, License.list(owner))
