package app.chat.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.feed.domain.CommentsController
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import utils.toUploadFile

// What DelegatingCallback asks of the screens it acts on, under the names it uses.

fun CommentsFragment.getViewModel(): CommentsController = commentsViewModel

/** A picked image or video goes with the comment being written. */
fun CommentsController.onMediaSelected(uri: Uri) = addFile(uri.toUploadFile())

fun FragmentActivity.L(): R2.V_2 = supportFragmentManager

fun <T> app.repository.Resource<T>.getData(): T? = data

fun dashboard.DashboardFragment.getViewModel(): dashboard.DashboardViewModel =
    androidx.lifecycle.ViewModelProvider(this)[dashboard.DashboardViewModel::class.java]
