// Stand-in for the Timber logging library (an AAR): one tree that writes to android.util.Log, with a tag kept per thread.
package timber.log

import android.util.Log

class Timber private constructor() {
    open class Tree {
        /** The tag of the next message logged on this thread. */
        @JvmField val explicitTag = ThreadLocal<String>()

        internal fun log(priority: Int, message: String, t: Throwable?) {
            val tag = explicitTag.get()
            explicitTag.remove()
            Log.println(priority, tag ?: "App", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    /** Hands each message on to every planted tree. */
    companion object Forest {
        @JvmField val treeArray = arrayOf(Tree())

        @JvmStatic fun d(message: String) = treeArray.forEach { it.log(Log.DEBUG, message, null) }
        @JvmStatic fun e(t: Throwable) = treeArray.forEach { it.log(Log.ERROR, t.message.toString(), t) }
        @JvmStatic fun e(message: String) = treeArray.forEach { it.log(Log.ERROR, message, null) }
        @JvmStatic fun i(message: String) = treeArray.forEach { it.log(Log.INFO, message, null) }
    }
}
