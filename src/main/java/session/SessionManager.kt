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
        if (logStart) analytics?.logEvent("session_start", bundleOf())
    }

    fun end() {
        analytics?.logEvent("session_end", bundleOf("seconds" to "${(SystemClock.elapsedRealtime() - startedAt) / 1000}"))
        analytics = null
    }
}
