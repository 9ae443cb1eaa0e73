/*
 * Passes only permission-result maps that contain the write-external-storage permission key.
 */
package tortelin

import android.Manifest
import io.reactivex.rxjava3.functions.Predicate

object StoragePermissionFilter : Predicate<Map<String, Any>> {

    override fun test(permissionMap: Map<String, Any>): Boolean {
        return permissionMap.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
