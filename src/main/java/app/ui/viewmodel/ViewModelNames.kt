package app.ui.viewmodel

import androidx.lifecycle.ViewModel

/** ViewModel.addCloseable(key, closeable) under the shrunk name the factory calls. */
internal fun ViewModel.a(key: String, closeable: AutoCloseable) = addCloseable(key, closeable)
