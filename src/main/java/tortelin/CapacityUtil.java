/*
 * The HashMap sizing of Dagger's set factories (DaggerCollections.calculateHashMapCapacity, which
 * Dagger keeps private) that SetUnionProvider sizes its set with.
 */
package tortelin;

/** A capacity that holds n entries without a resize. */
final class CapacityUtil {
    static int capacityFor(int n) {
        if (n < 3) {
            return n + 1;
        }
        return n < (1 << 30) ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
