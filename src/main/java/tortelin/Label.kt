package tortelin

/**
 * Wraps a string, and toString returns that string unchanged.
 */
class Label(val value: String) {

    override fun toString(): String = value
}
