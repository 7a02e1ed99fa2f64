package share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sharing.ShareData

/** Shares an item's link: a tap on its headline opens the system's share chooser. */
class ShareBottomSheet : BottomSheetDialogFragment() {
    var data: ShareData? = null
    var onShared: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = data?.headline
            setOnClickListener {
                val shared = data ?: return@setOnClickListener
                startActivity(Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared.url), shared.headline))
                onShared()
                dismiss()
            }
        }

    companion object {
        /** Shows [sheet] for [data] on [manager]; [onShared] runs once it was shared. */
        @JvmStatic
        fun show(sheet: ShareBottomSheet, manager: R2.V_2, data: ShareData, internalOnly: Boolean, onShared: () -> Unit, mask: Int) {
            sheet.data = data
            sheet.onShared = onShared
            sheet.show(manager, "share")
        }
    }
}
