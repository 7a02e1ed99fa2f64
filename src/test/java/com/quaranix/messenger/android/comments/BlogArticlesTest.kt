package com.quaranix.messenger.android.comments

import android.content.Intent
import com.quaranix.messenger.android.people.signedIn
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
class BlogArticlesTest {

    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    @Before
    fun signIn() {
        signedIn("alice")
    }

    @Test
    fun blogAppListsItsArticlesAndAnArticleTakesComments() {
        // As a feed's blog page opens it: the app's articles
        val intent = Intent(RuntimeEnvironment.getApplication(), BlogArticlesActivity::class.java).putExtra("appId", "app-blog")
        val screen = Robolectric.buildActivity(BlogArticlesActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.blog_articles_list)!!
        waitFor { rows(list).map { it.text(R.id.blog_article_title) } == listOf("We launched") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.blog_article_comments)!!.visibility)

        // The article's comments (Bob's from the server): write one, it is stored there and shows
        rows(list)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.blog_article_comments)!!.visibility)
        waitFor { screen.findViewById<View>(R.id.comments_progress)!!.visibility == View.GONE }
        screen.findViewById<EditText>(R.id.comment_input_message)!!.setText("Well done")
        screen.findViewById<Button>(R.id.comment_input_send)!!.performClick()
        val comments = screen.findViewById<RecyclerView>(R.id.comments_recycler_view)!!
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("Congratulations!", "Well done") }
        val stored = StandIn.server.store().where("comments") { it["targetId"] == "b-launch" && it["authorId"] == "u-alice" }
        assertEquals(listOf("Well done" to "blog_article"), stored.map { it["message"] to it["targetType"] })
    }
}
