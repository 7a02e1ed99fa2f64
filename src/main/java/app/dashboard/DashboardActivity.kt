package app.dashboard

import app.di.AppGraph
import app.form.callbacks.FileUploadRepository
import base.BaseActivity

/** The dashboard: follows the uploads of this device through [fileUploadRepository] (ActionDispatcher kind 20). */
class DashboardActivity : BaseActivity() {
    val fileUploadRepository: FileUploadRepository by lazy { AppGraph.get(FileUploadRepository::class.java) }
}
