package com.quaranix.messenger.android

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.comments.LambdaDispatcher
import app.http.ActionDispatcher
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration

/**
 * The content provider (created before Application.onCreate) that the app's Koin start is declared
 * on: LambdaDispatcher kind 2, the start's Android context definition, reads its context. It
 * serves no data.
 */
class KoinInitializer : ContentProvider() {

    /**
     * Starts the app's Koin: app.http.ActionDispatcher kind 15 loads the app's modules, then its kind
     * 14 hands the application to LambdaDispatcher kind 2, which declares this provider's context. One
     * Koin per process: a Koin of an earlier application of the same process is stopped first.
     */
    override fun onCreate(): Boolean {
        stopKoin()
        @Suppress("UNCHECKED_CAST")
        startKoin(ActionDispatcher(ActionDispatcher(LambdaDispatcher(this, 2), 14), 15) as KoinAppDeclaration)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
