/*
 * Declares a single-method callback for delivering a string result.
 */
package tortelin

// Callback that receives a string result.
interface ResultListener{
    fun onResult(result: String)
}
