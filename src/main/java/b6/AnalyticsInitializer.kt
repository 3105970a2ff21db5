package b6

import android.app.ActivityThread
import com.google.firebase.analytics.FirebaseAnalytics

/** Makes the app's FirebaseAnalytics. */
object AnalyticsInitializer : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics = FirebaseAnalytics.getInstance(ActivityThread.currentApplication())
}
