/*
 * Exposes one read-only value. It is covariant, so a provider of a subtype also serves as a
 * provider of its supertype.
 */
package tortelin

interface ValueProvider<out T> {
    val value: T
}
