/*
 * Builds a bottom-sheet dialog with one tappable row per ItemOption, showing an icon and styled
 * text. options is a plain field that onCreateDialog reads, so it must be assigned before the
 * dialog is created. onDestroy empties it, which releases the click callbacks.
 */
package app.channel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.common.dpToPx
import app.databinding.BottomSheetOptionsBinding
import app.databinding.ItemOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsBottomSheetFragment : BottomSheetDialogFragment()
{
    var options: List<ItemOption> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val binding = BottomSheetOptionsBinding.inflate(layoutInflater, null, false)
        val mainView = binding.root
        dialog.setContentView(mainView)

        // One row per option
        options.forEach { option ->

            val context = mainView.context

            // Each option gets its own OptionView container, and the row layout is inflated into
            // it.
            val optionView = OptionView(context, null, 0)

            // Item View
            ItemOptionBinding.inflate(LayoutInflater.from(context), optionView, true).let { binding ->

                // Icon
                binding.icon.setImageResource(option.icon)

                // Text
                binding.title.let { textView ->
                    textView.setTextAppearance(option.style)
                    textView.text = context.getString(option.textResource)
                }
            }

            // interaction
            optionView.setOnClickListener {
                // The sheet is dismissed before the callback runs. Allowing state loss avoids an
                // exception if the host has already saved its state.
                dismissAllowingStateLoss()
                // The callback gets the sheet view's context, not the fragment itself.
                option.clickCallback(mainView.context)
            }

            mainView.addView(optionView)
        }

        // The peek height allows 64dp per row, so three options peek at 192dp, converted to
        // pixels.
        dialog.behavior.peekHeight = dpToPx(options.size * 64)

        return dialog
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Clearing the list drops callbacks such as AttachmentActionCallback, which hold the
        // adapter and message.
        options = emptyList()
    }
}
