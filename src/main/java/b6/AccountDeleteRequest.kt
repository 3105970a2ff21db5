package b6

import android.content.Context
import com.android.volley.Request
import d4.DeleteResultListener
import dev.ai.generator.art.ui.deleteaccount.DeleteAccountActivity

/** The delete request's form parameters, named as the settings they come from. */
class DeleteAccountParams(
    context: Context, languageSet: Boolean, languageCode: String?, languageCount: Int, dailyFreeUsages: Int,
    usageCount: Int, rewardCount: Int, totalCount: Int, currentDate: String?, selectedLanguageId: Int,
) : HashMap<String, String>(mapOf(
    "LANGUAGE_SET" to "$languageSet", "LANGUAGE_CODE" to "$languageCode", "LANGUAGE_COUNT" to "$languageCount",
    "DAILY_FREE_USAGES" to "$dailyFreeUsages", "USAGE_COUNT" to "$usageCount", "REWARD_COUNT" to "$rewardCount",
    "TOTAL_COUNT" to "$totalCount", "CURRENT_DATE" to "$currentDate", "SELECTED_LANGUAGE_ID" to "$selectedLanguageId",
))

/** POSTs the account's deletion to the account server; a 2xx answer means deleted. */
class AccountDeleteRequest(
    private val activity: DeleteAccountActivity, override val params: DeleteAccountParams, private val listener: DeleteResultListener,
) : Request(activity.accountViewModel.preferences.serverUrl + "/account/delete") {
    override fun deliverResponse(status: Int) = listener.onDeleteResult(activity, status in 200..299)
}
