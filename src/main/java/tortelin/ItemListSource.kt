/*
 * Contract yielding one list of texture images as a Single.
 */
package tortelin

import tortelin.Single

interface ItemListSource {

  fun observeItems(): Single<List<TextureImage>>

}
