package d4

import android.app.Activity
import android.widget.Toast
import dev.ai.generator.art.R
import j6.hide

/** 11 (the only case used): the answer to the account's deletion. */
class DeleteResultListener(which: Int) {
    /** Ends the progress and tells the user; a deleted account leaves its screen. */
    fun onDeleteResult(activity: Activity, deleted: Boolean) {
        hide()
        Toast.makeText(activity, if (deleted) R.string.delete_done else R.string.delete_failed, Toast.LENGTH_LONG).show()
        if (deleted) activity.finish()
    }
}
