/*
 * Returns nextInt from ThreadLocalRandomSource's implStorage, and other subclasses throw
 * ClassCastException.
 */
package tortelin

abstract class RandomIntSource : NumberSource() {
    override val value: Int
        get() = (this as ThreadLocalRandomSource).implStorage.get().nextInt()
}
