/*
 * Forwards two AndroidX TypefaceCompatUtil calls and provides a composable row under one object.
 * RestrictedApi is suppressed because that util is marked as library-restricted API.
 */
package common

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

/** AndroidX's TypefaceCompatUtil (temp font files) and a centred row, under the helpers' name. */
@Suppress("RestrictedApi")
object TypeInfoMapper {
    /**
     * The result is nullable: null means no temp file could be made.
     */
    fun getTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    fun copyToFile(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)

    @Composable
    fun Container(modifier: Modifier, content: @Composable RowScope.() -> Unit) {
        // Children are centred vertically, and the modifier is passed on unchanged.
        Row(modifier, verticalAlignment = Alignment.CenterVertically, content = content)
    }
}
