/*
 * Sets the sub-comments screen toolbar: the title is the translated sub_comments_title string,
 * delivered as LiveData from TranslationsRepository, and the back button calls onBackPressed.
 */
package com.quaranix.messenger.android.feature.comments

import app.activity.hilt.HiltBaseActivity
import android.os.Bundle
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import javax.inject.Inject
import translations.TranslationsRepository
import viewbinding.viewBinding
import com.quaranix.messenger.android.R

class SubCommentActivity : HiltBaseActivity(2) {

    @Inject
    lateinit var translationRepository: TranslationsRepository
    private val toolbarBinding: ViewDetailScreenToolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title stays empty until the repository emits. A later emission, such as a changed
        // translation, overwrites it.
        translationRepository.translate(R.string.sub_comments_title).observe(this) {
            toolbarBinding.title.text = it
        }
        toolbarBinding.backButton.setOnClickListener { onBackPressed() }
    }

}
