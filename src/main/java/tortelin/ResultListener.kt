/*
 * Declares a single-method callback for delivering a string result.
 */
package tortelin

interface ResultListener{
    fun onResult(result: String)
}
