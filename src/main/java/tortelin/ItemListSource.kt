/*
 * Contract yielding one list of texture images as a Single.
 */
package tortelin

import io.reactivex.rxjava3.core.Single


interface ItemListSource {

  fun observeItems(): Single<List<TextureImage>>

}
