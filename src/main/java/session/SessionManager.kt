package session

import android.content.Context
import android.os.SystemClock
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** The user's session on the main screen, logged as `session_start` and `session_end` (with its seconds). */
object SessionManager {
    private var analytics: FirebaseAnalytics? = null
    private var startedAt = 0L

    fun start(context: Context, logStart: Boolean) {
        analytics = FirebaseAnalytics.getInstance(context)
        startedAt = SystemClock.elapsedRealtime()
        if (logStart) analytics?.a(bundleOf(), "session_start")
    }

    fun end() {
        analytics?.a(bundleOf("seconds" to "${(SystemClock.elapsedRealtime() - startedAt) / 1000}"), "session_end")
        analytics = null
    }
}
