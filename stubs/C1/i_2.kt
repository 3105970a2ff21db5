// Stand-in for Volley's Request (an AAR): a POST of form parameters to a URL; the queue hands its answer back.
package C1

import android.util.Log

abstract class i_2(@JvmField val url: String) : Comparable<i_2> {
    /** The queue it was added to. */
    @JvmField var w: Any? = null
    /** Its sequence number. */
    @JvmField var v = 0
    /** Should cache: it goes to the queue's cache queue, else to its network queue. */
    @JvmField var x = true

    /** Notes a step of its life. */
    fun a(marker: String) = Log.d("Volley", "$marker $url")

    abstract val params: Map<String, String>

    /** Takes the answer's HTTP status (-1: none came), on the main thread. */
    abstract fun deliver(status: Int)

    override fun compareTo(other: i_2) = v.compareTo(other.v)
}
