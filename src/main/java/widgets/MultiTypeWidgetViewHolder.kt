/*
 * Binds three widget kinds from one holder class: a code snippet and an iframe embed, both drawn
 * in a WebView, and a text divider. The constructor chosen fixes widgetType and payload together.
 * The divider constructor stores a WidgetAppType, and the code constructor stores a
 * SharedPrefsStorage with a caller-given type. bind switches on widgetType and then casts the
 * binding, payload and widget settings to match, so a widget of another kind throws. Both web
 * branches apply the same WebView settings, build an HTML page as a string and load it against a
 * base URL built from the stored domain.
 */
package widgets

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebSettings
import app.data.model.CodeWidgetSettings
import app.data.model.DividerWidgetSettings
import app.data.model.IFrameWidgetSettings
import app.ui.binding.CodeWidgetBinding
import app.ui.binding.TitleTextBinding
import display.dpToPx
import extensions.setHorizontalPadding
import extensions.toVisibility
import holders.WidgetAppType
import holders.WidgetViewHolder
import model.Widget
import storage.SharedPrefsStorage

class MultiTypeWidgetViewHolder : WidgetViewHolder {

    // One of TYPE_CODE, TYPE_IFRAME or TYPE_DIVIDER; any other value is bound as a divider
    private val widgetType: Int

    // SharedPrefsStorage for the web view types, WidgetAppType for the divider
    private val payload: Any

    /**
     * Divider holders always get TYPE_DIVIDER, so bind takes its else branch.
     */
    constructor(binding: TitleTextBinding, widgetAppType: WidgetAppType) : super(binding) {
        widgetType = TYPE_DIVIDER
        payload = widgetAppType
    }

    /**
     * Callers pass TYPE_CODE or TYPE_IFRAME here. bind's else branch casts to TitleTextBinding and
     * WidgetAppType, which only the divider constructor supplies.
     */
    constructor(binding: CodeWidgetBinding, sharedPrefsStorage: SharedPrefsStorage, widgetType: Int) : super(binding) {
        this.widgetType = widgetType
        payload = sharedPrefsStorage
    }

    private companion object {
        const val TYPE_CODE = 0
        const val TYPE_IFRAME = 1
        const val TYPE_DIVIDER = 2
    }

    /**
     * Suppresses the lint warning for turning on JavaScript in the WebView settings below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun bind(widget: Widget, bindingIndex: Int) {
        when (widgetType) {
            TYPE_IFRAME -> {
                binding as CodeWidgetBinding

                // Settings are reapplied on every bind before any content loads. The user agent
                // comes from the stored preferences.
                with(binding.webView.settings) {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    allowFileAccess = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = false

                    // This cast statement smart-casts payload, so the next line can read userAgent
                    // without another cast.
                    payload as SharedPrefsStorage
                    userAgentString = payload.userAgent
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                }

                // After this cast statement, the lines below read url and height as
                // IFrameWidgetSettings.
                widget.settings as IFrameWidgetSettings

                // The URL is HTML-escaped so quotes or ampersands cannot break out of the src
                // attribute, for example a&b becomes a&amp;b. A null URL yields an empty src.
                val url = TextUtils.htmlEncode(widget.settings.url ?: "")
                val height = widget.settings.height

                val webView = binding.webView
                val domain = (payload as SharedPrefsStorage).domain()
                val viewPortMeta = "<meta name=\"viewport\" content=\"width=device-width\" />"

                // The body uses the container class, which hides overflow. The iframe is
                // positioned absolutely at the top left, with no border and full width.
                val style = "<style>\n" +
                        "              .container {\n" +
                        "                  overflow: hidden;\n" +
                        "                  height:0;\n" +
                        "              }\n" +
                        "              .container iframe {\n" +
                        "                  position: absolute;\n" +
                        "                  top: 0;\n" +
                        "                  left: 0;\n" +
                        "                  border: 0;\n" +
                        "                  width: 100%;\n" +
                        "              }\n" +
                        "          </style>"

                // A null or non-positive height omits the attribute entirely. A height of 300
                // gives height="300px".
                val heightValue = height ?: 0
                val heightAttribute = if (heightValue > 0) "height=\"${heightValue}px\"" else ""

                // trimIndent removes the blank first and last lines and the common leading
                // indentation of the template.
                val html = ("\n" +
                        "      <html>\n" +
                        "          <head>\n" +
                        "              $viewPortMeta\n" +
                        "          </head>\n" +
                        "      \n" +
                        "          $style\n" +
                        "      \n" +
                        "          <body class=\"container\">\n" +
                        "              <iframe id=\"plugin-iframe\" $heightAttribute src=\"$url\"></iframe>\n" +
                        "          </body>\n" +
                        "      </html>\n" +
                        "\n" +
                        "      ").trimIndent()

                // The https base URL makes relative references in the page resolve against the
                // stored domain. Passing null for the MIME type and encoding leaves them to
                // WebView defaults.
                webView.loadDataWithBaseURL("https://${domain}", html, null, null, null)
                // The view's layout height changes only for a positive height, using dpToPx.
                // Otherwise the existing layout height stays. A height of 300 sets dpToPx(300) on
                // the view, while the page gets 300px.
                webView.layoutParams = (webView.layoutParams as ViewGroup.LayoutParams).also { p ->
                    if ((height ?: 0) > 0) {
                        p.height = dpToPx(height ?: 0)
                    }
                }
            }
            // Same WebView settings as the iframe branch.
            TYPE_CODE -> {
                binding as CodeWidgetBinding

                with(binding.webView.settings) {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    allowFileAccess = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = false

                    payload as SharedPrefsStorage
                    userAgentString = payload.userAgent
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                }

                widget.settings as CodeWidgetSettings

                // Missing parts become empty strings, so the template never prints "null".
                val html: String = widget.settings.html ?: ""
                val css: String = widget.settings.css ?: ""
                val js: String = widget.settings.javaScript ?: ""

                val webView = binding.webView
                val domain = (payload as SharedPrefsStorage).domain()
                val viewPortMeta = "<meta name=\"viewport\" content=\"width=device-width\" />"
                // This relative href resolves against the base URL, to styles.css on the stored
                // domain.
                val styles = "<link rel=\"stylesheet\" href=\"styles.css\">"
                val lato = "<link rel=\"stylesheet\" href=\"https://fonts.googleapis.com/css?family=Source+Sans+Pro\" type=\"text/css\">"

                // The widget's css, html and javaScript are inserted unescaped. The script sits
                // after the body, so it runs once the body markup has been parsed.
                val body = ("\n" +
                        "      <html>\n" +
                        "          <head>\n" +
                        "              $viewPortMeta\n" +
                        "              $styles\n" +
                        "              $lato\n" +
                        "          </head>\n" +
                        "      \n" +
                        "          <style>\n" +
                        "              $css\n" +
                        "          </style>\n" +
                        "      \n" +
                        "          <body>\n" +
                        "              $html\n" +
                        "          </body>\n" +
                        "          \n" +
                        "           <script>\n" +
                        "              $js\n" +
                        "          </script>\n" +
                        "      </html>\n" +
                        "\n" +
                        "      ").trimIndent()

                webView.loadDataWithBaseURL("https://${domain}", body, null, null, null)
            }
            else -> {
                // A non-divider widget makes this cast throw.
                val text = (widget.settings as DividerWidgetSettings).text

                (binding as TitleTextBinding).also { b ->
                    when (payload as WidgetAppType) {
                        WidgetAppType.APP_TYPE_HOMEPAGE -> b.root.setHorizontalPadding(0, 0)
                        else -> b.root.setHorizontalPadding(16, 16)
                    }
                    // Visibility follows whether the text is non-blank, and the text is assigned
                    // even when null.
                    b.titleView.also { v ->
                        v.visibility = (!text.isNullOrBlank()).toVisibility()
                        v.text = text
                    }
                }
            }
        }
    }
}
