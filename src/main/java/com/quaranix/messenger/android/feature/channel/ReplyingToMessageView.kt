/*
 * Shows a banner with the text of the message being replied to and a dismiss button; clicking
 * dismiss runs a handler lambda that callers set, which by default does nothing.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quaranix.messenger.android.R
import databinding.ReplyingToMessageViewContentBinding
import viewbinding.CursorUtil

class ReplyingToMessageView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0, 0), View.OnClickListener {

    // Inflates through the binding's static inflate method, attaching the layout to this view
    private val binding: ReplyingToMessageViewContentBinding = run {
        val inflater = LayoutInflater.from(getContext())
        val inflateMethod = CursorUtil.findInflateMethod(ReplyingToMessageViewContentBinding::class.java)
        // The binding's static inflate method has either three parameters (inflater, parent,
        // attach flag) or two, and the argument list is chosen to match.
        if (inflateMethod.parameterTypes.size == 3) {
            inflateMethod.invoke(null, inflater, this, true) as ReplyingToMessageViewContentBinding
        } else {
            inflateMethod.invoke(null, inflater, this) as ReplyingToMessageViewContentBinding
        }
    }

    /**
     * This defaults to an empty lambda, so a dismiss click before a handler is set has no effect.
     */
    private var removeReplyingToMessageClickHandler: () -> Unit = {}

    init {
        binding.bannerDoDismiss.setOnClickListener(this)
    }

    fun setReplyingToText(message: String) {
        binding.bannerTitle.text = message
    }

    override fun onClick(view: View?) {
        when (view?.id){
            // Only the dismiss button's id reacts; clicks from any other view fall through.
            R.id.banner_do_dismiss -> removeReplyingToMessageClickHandler()
        }
    }

    fun getBinding(): ReplyingToMessageViewContentBinding {
        return binding
    }

    fun getRemoveReplyingToMessageClickHandler(): () -> Unit {
        return removeReplyingToMessageClickHandler
    }

    fun setRemoveReplyingToMessageClickHandler(handler: () -> Unit) {
        // This replaces the dismiss handler; the last one set is what onClick calls.
        removeReplyingToMessageClickHandler = handler
    }
}
