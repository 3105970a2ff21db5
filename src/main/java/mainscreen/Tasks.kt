package mainscreen

import androidx.core.os.bundleOf
import dev.ai.generator.art.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Hands the confirmed wallpaper URL to the page, on the main thread: `receiveMessage(url)`. */
class JavascriptMessageTask(private val activity: MainActivity, private val message: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            activity.binding?.webView?.loadUrl("javascript:receiveMessage(${JSONObject.quote(message)})")
        }
    }
}

/** Reports the user's purchase details to analytics as `purchase_details`. */
class PurchaseDetailsTask(
    private val activity: MainActivity, acknowledged: String, monthly: String, monthlyCancelled: String,
    sixMonthCancelled: String, subDates: String, response: String, purchaseTime: String, purchased: String, sixMonthly: Boolean
) : suspend (CoroutineScope) -> Unit {
    private val details = bundleOf(
        "acknowledged" to acknowledged, "monthly" to monthly, "monthly_cancelled" to monthlyCancelled,
        "six_month_cancelled" to sixMonthCancelled, "sub_dates" to subDates, "response" to response,
        "purchase_time" to purchaseTime, "purchased" to purchased, "six_monthly" to "$sixMonthly"
    )

    override suspend fun invoke(scope: CoroutineScope) = activity.analytics.logEvent("purchase_details", details)
}

/** The one-time offer's purchase or close: the main screen reads the user's access again. */
class OneTimePurchaseListener(private val activity: MainActivity) : () -> Unit {
    override fun invoke() = activity.refreshAccessState()
}

fun interface PermissionCallback {
    fun onGranted()
}
