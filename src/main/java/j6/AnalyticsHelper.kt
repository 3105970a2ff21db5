@file:JvmName("AnalyticsHelper")

package j6

import android.app.Activity
import android.app.ProgressDialog

class AnalyticsCompanion {
    companion object
}

private var dialog: ProgressDialog? = null

/** Shows the progress indicator, one at a time. */
fun AnalyticsCompanion.Companion.show(activity: Activity, cancelable: Boolean) {
    hide()
    dialog = ProgressDialog(activity).apply { setCancelable(cancelable); show() }
}

fun hide() {
    dialog?.dismiss()
    dialog = null
}
