package tortelin

import java.io.Serializable

/**
 * A serializable pair of two values whose text form is (first, second), so Pair(1, "x") prints as
 * (1, x).
 */
data class Pair<out A, out B> (val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
