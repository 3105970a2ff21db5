package Z5

import android.graphics.BitmapFactory
import dev.ai.generator.art.service.FcmService
import kotlinx.coroutines.CoroutineScope
import o7.AppLogger
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation

/** Fetches the notification picture at [url] into [ref]. */
class DownloadImageTask(service: FcmService, val url: String, val ref: Ref.ObjectRef<Any?>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ref.element = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }
            .onFailure { AppLogger.logger.log("image download failed: $it") }.getOrNull()
    }
}
