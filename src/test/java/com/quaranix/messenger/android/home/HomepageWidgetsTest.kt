/*
 * Opens the homepage tab titled Intranet Home as alice and checks, position by position, that a
 * WidgetViewHolder binds each of its eleven widgets with the expected content. It then talks to
 * the plugin widget through its JavaScript bridge. WebView content is read from Robolectric's
 * shadow, which records the last loadDataWithBaseURL call and the last evaluated script. Server
 * effects are read from StandIn.server's store.
 */
package com.quaranix.messenger.android.home

import android.webkit.WebView
import com.quaranix.messenger.android.people.signedIn
import android.widget.TextView
import com.quaranix.messenger.android.comments.waitFor
import app.ui.binding.ArticleWidgetBinding
import app.ui.binding.CodeWidgetBinding
import app.ui.binding.LatestBlogArticlesWidgetBinding
import app.ui.binding.LabelBinding
import app.ui.binding.PluginWidgetBinding
import app.ui.binding.SingleTextBinding2
import app.ui.binding.TitleTextBinding
import bindings.WidgetHeadlineBinding
import com.quaranix.messenger.android.network.StandIn
import databinding.RichTextBinding
import databinding.UserProfileBinding
import holders.WidgetViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.dpToPx
import widgets.JsBridge

@RunWith(RobolectricTestRunner::class)
class HomepageWidgetsTest {

    @Before
    fun signIn() {
        signedIn("alice")
    }

    @Test
    fun eachWidgetOfTheHomepageIsDrawnByItsHolderAndThePluginTalksThroughItsBridge() {
        // Only the second element of the returned pair, the widget list, is used.
        val (_, list) = openHomepageTab("Intranet Home")
        // Positions 0 to 10 must already have holders; a missing one is null, and casting null to
        // WidgetViewHolder throws.
        val holders = (0 until 11).map { list.findViewHolderForAdapterPosition(it) as WidgetViewHolder }
        // The cast to T is unchecked, so a widget at the wrong position shows up as a
        // ClassCastException where its binding is used.
        fun <T> binding(i: Int) = holders[i].binding as T

        assertEquals("Welcome to the intranet", binding<WidgetHeadlineBinding>(0).hw.text.toString())
        assertEquals("Maintenance on Friday, see the plan", binding<SingleTextBinding2>(1).textView.text.toString())
        assertEquals("Read the handbook", binding<LabelBinding>(2).label.text.toString())
        // Rich text and code widgets render into WebViews, so the checks look at the HTML passed
        // to loadDataWithBaseURL.
        assertTrue(shadowOf(binding<RichTextBinding>(3).rteWebView).lastLoadDataWithBaseURL.data.contains("<b>values</b> this year"))
        val code = shadowOf(binding<CodeWidgetBinding>(4).webView).lastLoadDataWithBaseURL
        assertTrue(code.data.contains("#count { color: red; }") && code.data.contains("textContent = 3"))
        val iframe = binding<CodeWidgetBinding>(5).webView
        assertTrue(shadowOf(iframe).lastLoadDataWithBaseURL.data.contains("src=\"https://video.tenant.example/embed/1\""))
        // The iframe widget's WebView is sized to 200 dp, converted with dpToPx.
        assertEquals(200.dpToPx(), iframe.layoutParams.height)
        assertEquals("News", binding<TitleTextBinding>(6).titleView.text.toString())
        assertEquals("We launched", binding<ArticleWidgetBinding>(7).articleTitle.text.toString())
        assertEquals(1, binding<LatestBlogArticlesWidgetBinding>(8).articleList.adapter!!.itemCount)
        val profile = binding<UserProfileBinding>(10)
        assertEquals("Bob Example", profile.name.text.toString())
        assertEquals("bob@tenant.example", profile.email.text.toString())
        assertEquals("+1 (555) 010-99", profile.phone.text.toString())
        assertEquals("Example Inc", profile.department.text.toString())

        // The plugin page, through the "Android" bridge: init opens its session on the server, setHeight resizes it
        val plugin = binding<PluginWidgetBinding>(9).webView
        // Before any bridge message, the plugin page loads the plugin's URL in an iframe 300px
        // high.
        assertTrue(shadowOf(plugin).lastLoadDataWithBaseURL.data.let { it.contains("src=\"https://plugins.tenant.example/survey\"") && it.contains("height=\"300px\"") })
        // The bridge is the object registered under the name Android with addJavascriptInterface;
        // calling receiveMessage directly plays the part of a message from the page.
        val bridge = shadowOf(plugin).getJavascriptInterface("Android") as JsBridge
        bridge.receiveMessage("""{"sub":"init","iss":"tenant","jti":"j-1"}""", "https://plugins.tenant.example")
        // init is expected to create a pluginSessions row carrying the message's jti, and the test
        // waits for it.
        waitFor { StandIn.server.store().where("pluginSessions") { it["jti"] == "j-1" }.isNotEmpty() }
        val session = StandIn.server.store().where("pluginSessions") { it["jti"] == "j-1" }.single()
        assertEquals("pl-survey", session["pluginId"])
        // The new session's id must then reach the page through evaluated JavaScript.
        waitFor { shadowOf(plugin).lastEvaluatedJavascript?.contains(session["id"].toString()) == true }
        // A height of 120.7 is expected to end at 120.dpToPx(), so the fraction is dropped rather
        // than rounded up to 121.
        bridge.receiveMessage("""{"sub":"setHeight","height":120.7}""", "https://plugins.tenant.example")
        waitFor { plugin.layoutParams.height == 120.dpToPx() }
    }
}
