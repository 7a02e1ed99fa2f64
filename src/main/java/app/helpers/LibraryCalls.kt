/*
 * Thin wrappers that forward to androidx.sqlite, Compose Density and Play services Task members
 * unchanged.
 */
package app.helpers

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.compose.ui.unit.Density

// Library members under the shrunk names CommonHelpers uses.
internal fun SQLiteConnection.n0(sql: String): SQLiteStatement = prepare(sql)
/**
 * step returns true while a result row is available and false once the statement is done.
 */
internal fun SQLiteStatement.k0(): Boolean = step()
internal fun Density.scale(): Float = density
internal fun Density.textScale(): Float = fontScale
/**
 * The listener runs on the given executor, not on the thread that completes the task.
 */
internal fun <T> com.google.android.gms.tasks.Task<T>.addSuccessListener(executor: java.util.concurrent.Executor, listener: com.google.android.gms.tasks.OnSuccessListener<in T>) =
    addOnSuccessListener(executor, listener)
internal fun <T> com.google.android.gms.tasks.Task<T>.addFailureListener(executor: java.util.concurrent.Executor, listener: com.google.android.gms.tasks.OnFailureListener) =
    addOnFailureListener(executor, listener)
