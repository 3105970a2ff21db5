// Stand-in for Volley's RequestQueue (an AAR): dispatcher threads take requests from the cache and network
// queues (it keeps no cache), POST them over HTTP and deliver each answer on the main thread.
package com.android.volley

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class RequestQueue {
    @JvmField val mSequenceGenerator = AtomicInteger()
    /** The requests added and not yet answered. */
    @JvmField val mCurrentRequests = HashSet<Request>()
    @JvmField val mCacheQueue = PriorityBlockingQueue<Request>()
    @JvmField val mNetworkQueue = PriorityBlockingQueue<Request>()
    private val main = Handler(Looper.getMainLooper())
    private var started = false

    /** Starts the two dispatchers, once. */
    @Synchronized fun start() {
        if (started) return
        started = true
        for (queue in listOf(mCacheQueue, mNetworkQueue)) thread(isDaemon = true) { while (true) send(queue.take()) }
    }

    private fun send(request: Request) {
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
            request.addMarker("network-error $e")
            -1
        }
        main.post {
            synchronized(mCurrentRequests) { mCurrentRequests.remove(request) }
            request.addMarker("done")
            request.deliverResponse(status)
        }
    }
}
