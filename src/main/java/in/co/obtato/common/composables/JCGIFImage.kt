/*
 * Displays an animated GIF drawable through Coil. It builds a dedicated image loader whose only
 * decoder component is chosen by platform level, then hands that loader and a request for the
 * resource to an async painter.
 */
package `in`.co.obtato.common.composables

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun JCGIFImage(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val imageLoaderBuilder = ImageLoader.Builder(context)
    val componentRegistryBuilder =
        ComponentRegistry.Builder()
    // API 28 and above decode through the platform ImageDecoder, while older releases use Coil's
    // own GIF decoder.
    if (Build.VERSION.SDK_INT >= 28) {
        componentRegistryBuilder
            .add(
                ImageDecoderDecoder.Factory()
            )
    } else {
        componentRegistryBuilder
            .add(
                GifDecoder.Factory()
            )
    }
    val imageLoader =
        imageLoaderBuilder
            .components(componentRegistryBuilder.build())
            .build()
    val imageRequestBuilder = ImageRequest.Builder(context)
        .data(resId)
    // Size.ORIGINAL decodes at the resource's own dimensions instead of the size of the layout
    // slot.
    imageRequestBuilder.size(Size.ORIGINAL)
    Image(
        painter = rememberAsyncImagePainter(
            imageRequestBuilder.build(), imageLoader
        ), contentDescription = null,
        modifier = modifier
    )
}
