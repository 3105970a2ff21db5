// Stand-in for Coil's ImageView.load (an AAR): fetches the image in the background and shows it.
package coil

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

fun ImageView.load(url: String) {
    thread {
        val image = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        post { setImageBitmap(image) }
    }
}
