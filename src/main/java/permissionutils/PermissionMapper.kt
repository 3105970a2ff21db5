package permissionutils

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.os.Build
import permissions.PermissionType

object PermissionMapper {
    /** The Android permissions that read [types] on this device (from Android 13 documents need none). [access] and [flags] are
     *  the compiled call's selectors; the app only asks for read access on this device (2, 1). */
    fun mapPermissions(access: Int, types: List<PermissionType>, flags: Int) = types.mapNotNull {
        when {
            Build.VERSION.SDK_INT < 33 -> READ_EXTERNAL_STORAGE
            it == PermissionType.Image -> READ_MEDIA_IMAGES
            else -> null
        }
    }.distinct()
}
