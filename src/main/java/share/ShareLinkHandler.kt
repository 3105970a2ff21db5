package share

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity

object ShareLinkHandler {
    /** Opens the shared art [artId] in the in-app page, titled [title]. */
    fun openSharedArt(context: Context, artId: String, title: String) = context.startActivity(
        Intent(context, OnBoardingMainActivity::class.java).putExtra("fragment", "webview")
            .putExtra("args", bundleOf("url" to "https://recipes.example/share/$artId", "title" to title))
    )
}
