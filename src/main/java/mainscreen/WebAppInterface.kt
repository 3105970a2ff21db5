package mainscreen

import android.webkit.JavascriptInterface
import android.webkit.WebView
import dev.ai.generator.art.ui.main.MainActivity

/** The generator page's `AndroidBridge`: each call runs on the UI thread. */
class WebAppInterface(
    private val activity: MainActivity,
    private val webView: WebView,
    private val deepLink: (String) -> Unit,
    private val afterPermissions: () -> Unit
) {
    private val vm get() = activity.viewModel

    private fun ui(block: () -> Unit) {
        webView.post(block)
    }

    /** Generate in [mode] (modeB, modeD or another): the result, or the premium screens or limit. */
    @JavascriptInterface
    fun generate(mode: String) = ui { vm.mode = mode; activity.navigateToResultOrPremium() }

    @JavascriptInterface
    fun regenerate(mode: String) = ui { vm.mode = mode; activity.reloadWebPage() }

    /** The page made a result: counts it for the day and for its mode. */
    @JavascriptInterface
    fun generated() = ui {
        val p = vm.appPreferences
        p.prefs.edit().putInt("DAILY_FREE_USAGES", p.prefs.getInt("DAILY_FREE_USAGES", 0) + 1).apply()
        when (vm.mode) {
            "modeB" -> p.betaUsageCount += 1
            "modeD" -> p.deltaUsageCount += 1
            else -> p.otherUsageCount += 1
        }
    }

    @JavascriptInterface
    fun startVoiceInput() = ui(activity::startVoiceInput)

    /** [type] is "home", "lock" or another (share). */
    @JavascriptInterface
    fun showWallpaperDialog(url: String, type: String) = ui { activity.showWallpaperDialog(url, type) }

    @JavascriptInterface
    fun showSimpleDialog() = ui(activity::showSimpleDialog)

    @JavascriptInterface
    fun confirmExit() = ui { activity.showConfirmDialog(activity::finish) }

    @JavascriptInterface
    fun showError(message: String) = ui { vm.errorMessage.value = message }

    @JavascriptInterface
    fun requestInAppReview() = ui(activity::requestInAppReview)

    @JavascriptInterface
    fun requestPermissions() = ui { activity.requestPermissionsThen { afterPermissions() } }

    @JavascriptInterface
    fun openLink(url: String) = ui { deepLink(url) }
}
