/*
 * The content picker as its users call it (ContentPickerRouter): ask for content of some MIME
 * types, and get each picked URI, or Absent when the user picked nothing.
 */
package tortelin

import android.net.Uri
import io.reactivex.rxjava3.core.Observable

interface GetContentRouter : Router {
    fun requestPermissions(vararg inputFilters: String)

    fun observeUris(): Observable<Optional<Uri>>

    fun launch(vararg inputFilters: String) = requestPermissions(*inputFilters)

    fun pickContent(vararg inputFilters: String) = requestPermissions(*inputFilters)

    fun results(): Observable<Optional<Uri>> = observeUris()
}
