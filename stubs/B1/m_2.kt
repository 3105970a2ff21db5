// Stand-in for Volley's RequestQueue (an AAR): dispatcher threads take requests from the cache and network
// queues (it keeps no cache), POST them over HTTP and deliver each answer on the main thread.
package B1

import C1.i_2
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class m_2 {
    @JvmField val a = AtomicInteger()
    /** The requests added and not yet answered. */
    @JvmField val b = HashSet<i_2>()
    @JvmField val c = PriorityBlockingQueue<i_2>()
    @JvmField val d = PriorityBlockingQueue<i_2>()
    private val main = Handler(Looper.getMainLooper())
    private var started = false

    /** Starts the two dispatchers, once. */
    @Synchronized fun b() {
        if (started) return
        started = true
        for (queue in listOf(c, d)) thread(isDaemon = true) { while (true) send(queue.take()) }
    }

    private fun send(request: i_2) {
        val status = try {
            val form = request.params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            val connection = URL(request.url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(form.toByteArray()) }
            connection.responseCode.also { connection.disconnect() }
        } catch (e: IOException) {
            request.a("network-error $e")
            -1
        }
        main.post {
            synchronized(b) { b.remove(request) }
            request.a("done")
            request.deliver(status)
        }
    }
}
