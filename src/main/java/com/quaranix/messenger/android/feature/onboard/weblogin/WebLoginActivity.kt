/*
 * Shows a web login page inside a WebView and closes the screen once the view model publishes a
 * login result. One view model instance is handed to both the injected web view client and the
 * JavaScript bridge, so page navigation and script calls feed the same state that the activity
 * observes. The client and the bridge get their WebView and view model references before loadUrl
 * starts the first request.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.viewModels
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityWebLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import prefs.SharedPrefsStorage
import viewbinding.lazyViewBinding
import weblogin.WebLoginFrontendInterface
import weblogin.WebLoginViewModel
import weblogin.WebLoginWebViewClient

@AndroidEntryPoint
internal class WebLoginActivity : HiltBaseActivity(3) {
    private val binding by lazyViewBinding(ActivityWebLoginBinding::bind)
    private val viewModel: WebLoginViewModel by viewModels()

    @Inject lateinit var sharedPrefsStorage: SharedPrefsStorage
    @Inject lateinit var webViewClientWeb: WebLoginWebViewClient
    @Inject lateinit var webLoginFrontendInterface: WebLoginFrontendInterface

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.webView) {
            WebView.setWebContentsDebuggingEnabled(false)
            id = R.id.webLoginView
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // The user agent comes from shared preferences rather than the WebView default.
                userAgentString = sharedPrefsStorage.userAgent
            }
            // This exposes the injected bridge object to page scripts under the global name
            // AndroidJavascriptBridge, which works only because JavaScript is enabled above.
            addJavascriptInterface(webLoginFrontendInterface, "AndroidJavascriptBridge")
            webChromeClient = WebChromeClient()
            // These references are set before the client is installed and before loadUrl runs, so
            // callbacks from the first page load already have their WebView and view model.
            webViewClientWeb.webView = this
            webViewClientWeb.viewModel = viewModel
            webViewClient = webViewClientWeb
            webLoginFrontendInterface.viewModel = viewModel
            webLoginFrontendInterface.webView = this
            loadUrl(
                intent.getStringExtra("extra_login_url")
                    ?: "https://${viewModel.config.host()}/f/login"
            )
        }

        // Close the login screen once the login has completed
        viewModel.loginResult.observe(this) {
            finish()
        }
    }
}
