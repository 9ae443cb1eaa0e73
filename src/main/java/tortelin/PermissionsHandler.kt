/*
 * Contract for requesting runtime permissions and observing each permission's granted flag by
 * name.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable


interface PermissionsHandler : Router {

  fun requestPermissions(vararg permissions: String)

  fun permissionResults(): Observable<Map<String, Boolean>>

}
