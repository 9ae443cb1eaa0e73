/*
 * Gives each thread its own java.util.Random, created on first get.
 */
package tortelin

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random {
        return Random()
    }
}
