package permissions

import android.app.Activity
import android.content.pm.PackageManager
import permissionutils.PermissionMapper

enum class PermissionType { Image, Document }

class PermissionRequest(val types: List<PermissionType>)

class PermissionHelper(private val activity: Activity) {
    fun hasPermissions(types: List<PermissionType>) = PermissionMapper.mapPermissions(2, types, 1)
        .all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
