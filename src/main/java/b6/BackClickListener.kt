package b6

import android.view.View
import dev.ai.generator.art.ui.deleteaccount.DeleteAccountActivity

/** The screen's buttons: 0 back, 1 delete the account. */
class BackClickListener(private val activity: DeleteAccountActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) = if (which == 0) activity.onBackPressed() else activity.sendDeleteRequest()
}
