/*
 * Hosts a BlogArticlesFragment in R.id.fragment_container and hands it the launching intent's
 * extras as its arguments.
 */
package com.quaranix.messenger.android.feature.home.news

import activities.BaseActivity
import android.os.Bundle
import androidx.fragment.app.commit
import com.quaranix.messenger.android.R
import dagger.hilt.android.AndroidEntryPoint
import news.BlogArticlesFragment

@AndroidEntryPoint
class BlogArticlesActivity : BaseActivity(R.layout.activity_blog_articles) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity already holds the restored fragment.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.fragment_container, BlogArticlesFragment().apply {
                // The fragment sees whatever the caller put in the intent; null extras leave it
                // with no arguments.
                arguments = intent.extras
            })
        }
    }
}
