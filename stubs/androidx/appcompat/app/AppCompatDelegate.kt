// Stand-in for androidx.appcompat's AppCompatDelegate (an AAR): sets the app's locales, on API 33+ (its only
// callers) through the system's LocaleManager.
package androidx.appcompat.app

import android.app.ActivityThread
import android.app.LocaleManager
import androidx.core.os.LocaleListCompat

object AppCompatDelegate {
    @JvmStatic fun setApplicationLocales(locales: LocaleListCompat) =
        ActivityThread.currentApplication().getSystemService(LocaleManager::class.java)!!.setApplicationLocales(locales.list)
}
