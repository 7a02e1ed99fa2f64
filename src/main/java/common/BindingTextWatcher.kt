package common

import android.text.Editable
import android.text.TextWatcher
import databinding.ActivityGroupNameBinding

/** Follows a field's text; 1: the group name enables Next once it is not blank. */
class BindingTextWatcher(private val kind: Int, private val binding: Any, private val owner: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (kind == 1) (binding as ActivityGroupNameBinding).btnNext.isEnabled = !s.isNullOrBlank()
    }
}
