/*
 * Callback that receives the index of the newly shown page.
 */
package tortelin

interface IndexCallback {
    fun onPageChanged(index: Int)
}
