/*
 * Callback interface that receives the new integer index when it changes.
 */
package tortelin

interface IndexListener {
    fun onIndexChanged(index: Int)
}
