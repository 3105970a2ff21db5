package Z5

import kotlinx.coroutines.CoroutineScope
import o7.AppLogger
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

/** Sends the stored FCM token to the server. */
class TokenSyncTask(arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = MessagingServiceBase.prefs
        val body = JSONObject().put("fcm_token", prefs.sharedPreferences.getString("FCM_TOKEN", null)).toString()
        val result = runCatching {
            val c = URL(prefs.serverUrl + "/api/fcm-token").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
            c.responseCode
        }
        AppLogger.logger.log("token sync: $result")
    }
}
