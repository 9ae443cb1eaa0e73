/*
 * Extracts the write-storage grant flag and throws if the key is absent.
 */
package tortelin

import android.Manifest
import io.reactivex.rxjava3.functions.Function

object StoragePermissionMapper : Function<Map<String, Boolean>, Boolean> {

    override fun apply(permissionMap: Map<String, Boolean>): Boolean {
        return permissionMap[Manifest.permission.WRITE_EXTERNAL_STORAGE]!!
    }
}
