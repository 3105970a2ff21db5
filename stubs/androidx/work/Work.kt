// Stand-in for androidx.work (an AAR): WorkManager keeps the enqueued requests and runs a request's worker when asked.
package androidx.work

import android.content.Context
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class Constraints(val requiresCharging: Boolean) {
    class Builder {
        private var charging = false
        fun setRequiresCharging(requires: Boolean) = apply { charging = requires }
        fun build() = Constraints(charging)
    }
}

data class PeriodicWorkRequest(val workerClass: Class<out Worker>, val interval: Long, val unit: TimeUnit, val constraints: Constraints?) {
    class Builder(private val workerClass: Class<out Worker>, private val interval: Long, private val unit: TimeUnit) {
        private var constraints: Constraints? = null
        fun setConstraints(c: Constraints) = apply { constraints = c }
        fun build() = PeriodicWorkRequest(workerClass, interval, unit, constraints)
    }
}

class WorkerParameters

abstract class ListenableWorker(val applicationContext: Context, params: WorkerParameters) {
    /**
     * Only success exists here; androidx's Result also offers failure and retry.
     */
    sealed class Result {
        object Success : Result()

        companion object {
            fun success(): Result = Success
        }
    }
}

abstract class Worker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract fun doWork(): Result
}

class WorkManager(private val context: Context) {
    val requests = ArrayList<PeriodicWorkRequest>()

    /**
     * Only records the request; nothing runs until run is called, whereas androidx schedules it.
     */
    fun enqueue(request: PeriodicWorkRequest) {
        requests += request
    }

    /** Runs [request]'s worker, as WorkManager does when the request is due. */
    fun run(request: PeriodicWorkRequest) = request.workerClass
        .getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(context, WorkerParameters()).doWork()

    companion object {
        private val instances = WeakHashMap<Context, WorkManager>()

        @JvmStatic
        fun getInstance(context: Context): WorkManager = context.applicationContext.let { instances.getOrPut(it) { WorkManager(it) } }
    }
}
