/*
 * Turns a permission request into a permissions-request intent whose names come from
 * PermissionMapper, using the access value fixed at construction, and reads the reply back as a
 * name-to-granted map.
 */
package results

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultContract
import permissionutils.PermissionMapper
import permissions.PermissionRequest

/** Asks for the permissions of a [PermissionRequest]; the answer maps each permission to granted. */
class PermissionsContract(private val access: Int) : ActivityResultContract<PermissionRequest, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: PermissionRequest) = Intent(REQUEST_PERMISSIONS)
        .putExtra(PERMISSIONS, PermissionMapper.mapPermissions(access, input.types, 1).toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // With no intent or no grant array the answer is an empty map. Otherwise names and grants
        // pair by position: a grant of 0 becomes true, any other value false, and zip stops at the
        // shorter array.
        val grants = intent?.getIntArrayExtra(GRANTS) ?: return emptyMap()
        return intent.getStringArrayExtra(PERMISSIONS)!!.zip(grants.map { it == 0 }).toMap()
    }
}
