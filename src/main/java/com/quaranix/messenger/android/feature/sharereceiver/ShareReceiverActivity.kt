package com.quaranix.messenger.android.feature.sharereceiver

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.AppGraph
import app.dispatch.ActionDispatcher
import base.BaseActivity
import java.net.URI
import prefs.SharedPrefsStorage

/**
 * Takes an image shared from another app: the user's own contact details open with it as the new
 * avatar (ActionDispatcher kind 8). A share without an image opens nothing.
 */
class ShareReceiverActivity : BaseActivity() {

    /** The signed-in user the shared image goes to. */
    class ShareReceiverViewModel(private val storage: SharedPrefsStorage) : ViewModel() {
        fun currentUserId(): String = storage.currentUserId()
    }

    private val viewModel: ShareReceiverViewModel by viewModels {
        viewModelFactory { initializer { ShareReceiverViewModel(AppGraph.get(SharedPrefsStorage::class.java)) } }
    }

    fun viewModel(): ShareReceiverViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        ActionDispatcher(this, 8).invoke(image?.let { URI(it.toString()) })
        finish()
    }
}
