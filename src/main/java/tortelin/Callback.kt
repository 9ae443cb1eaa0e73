/*
 * Single-method functional interface, so a Kotlin lambda can supply onComplete.
 */
package tortelin

public fun interface Callback {
    public fun onComplete()
}
