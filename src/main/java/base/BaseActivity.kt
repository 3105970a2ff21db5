package base

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultContract.Companion as Contract

/** The app's activity base: view models and lifecycle scope from ComponentActivity, plus activity results. */
open class BaseActivity(kind: Int) : ComponentActivity() {
    private val results = ArrayList<(Int, Intent?) -> Unit>()

    /** Launches [contract]'s intent (a permission request asks the user) and hands its parsed answer to [callback]. */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val code = 100 + results.size
        results += { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return ActivityResultLauncher { input ->
            val intent = contract.createIntent(this, input)
            if (intent.action == Contract.REQUEST_PERMISSIONS) {
                requestPermissions(intent.getStringArrayExtra(Contract.PERMISSIONS)!!, code)
            } else {
                startActivityForResult(intent, code)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        results.getOrNull(requestCode - 100)?.invoke(resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        onActivityResult(requestCode, RESULT_OK, Intent().putExtra(Contract.PERMISSIONS, permissions).putExtra(Contract.GRANTS, grantResults))
}
