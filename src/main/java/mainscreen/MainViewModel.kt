package mainscreen

import android.app.Application
import T5.AppPreferences
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The main screen's state: stored settings and counters, the page's mode, the user's access, theme, page and error. */
class MainViewModel(application: Application) : ViewModel() {
    val appPreferences = AppPreferences(application)
    var mode = ""
    var hasFreeUsage = true
    var isPremiumUser = false
    var themeMode = "light"
    var pageUrl = ""
    val errorMessage = MutableStateFlow<String?>(null)

    fun updatePremiumState(premium: Boolean) {
        isPremiumUser = premium
    }
}
