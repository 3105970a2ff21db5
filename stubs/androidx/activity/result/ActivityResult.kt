// Stand-in for androidx.activity's result API (an AAR): a contract, its launcher and callback.
package androidx.activity.result

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    companion object {
        /** An intent with this action asks for the permissions in PERMISSIONS; the answer holds them and GRANTS. */
        const val REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}

fun interface ActivityResultLauncher<I> {
    fun launch(input: I)
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
