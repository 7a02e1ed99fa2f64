package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activity.hilt.ScreenContentLambda
import databinding.LoginFragmentBinding

/** The login screen part that shows a sign-in error ([showError], ScreenContentLambda kind 1). */
class LoginFragment : Fragment() {
    var binding: LoginFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LoginFragmentBinding.inflate(inflater).also { binding = it }.root

    /** Shows or hides the error text [messageRes] (0 keeps the text shown). */
    fun showError(visible: Boolean, messageRes: Int) {
        val b = binding ?: return
        ScreenContentLambda(b, this).invoke(visible, messageRes)
    }
}
