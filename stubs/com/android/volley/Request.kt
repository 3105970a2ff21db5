// Stand-in for Volley's Request (an AAR): a POST of form parameters to a URL; the queue hands its answer back.
package com.android.volley

import android.util.Log

abstract class Request(@JvmField val url: String) : Comparable<Request> {
    /** The queue it was added to. */
    @JvmField var mRequestQueue: Any? = null
    /** Its sequence number. */
    @JvmField var mSequence = 0
    /** Should cache: it goes to the queue's cache queue, else to its network queue. */
    @JvmField var mShouldCache = true

    /** Notes a step of its life. */
    fun addMarker(marker: String) = Log.d("Volley", "$marker $url")

    abstract val params: Map<String, String>

    /** Takes the answer's HTTP status (-1: none came), on the main thread. */
    abstract fun deliverResponse(status: Int)

    override fun compareTo(other: Request) = mSequence.compareTo(other.mSequence)
}
