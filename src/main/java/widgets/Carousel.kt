package widgets

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import data.MediaItem
import util.ImageUrlFormatter

/**
 * A media widget's preview pictures side by side; a tap on one runs [openFullscreenImage]. The
 * pictures load through Glide ([imageLoader] stands in the build for the form's user names, see
 * README).
 */
@Composable
fun Carousel(
    imageProperties: List<MediaItem>,
    imageLoader: p5.i_2,
    imageUrlFormatter: ImageUrlFormatter,
    openFullscreenImage: () -> Unit,
) {
    LazyRow {
        items(imageProperties) { item ->
            AndroidView(
                factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { view -> Glide.with(view).load(imageUrlFormatter.format(item.url)).into(view) },
                modifier = Modifier.padding(4.dp).width(160.dp).height(120.dp).clickable { openFullscreenImage() },
            )
        }
    }
}
