// Stand-in for androidx.appcompat's AppCompatDelegate (an AAR): sets the app's locales, on API 33+ (its only
// callers) through the system's LocaleManager.
package i

import android.app.ActivityThread
import android.app.LocaleManager
import K.i_2

object u_2 {
    @JvmStatic fun j(locales: i_2) =
        ActivityThread.currentApplication().getSystemService(LocaleManager::class.java)!!.setApplicationLocales(locales.list)
}
