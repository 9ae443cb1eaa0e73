/*
 * Returns nextInt from ThreadLocalRandomSource's implStorage, and other subclasses throw
 * ClassCastException.
 */
package tortelin

abstract class RandomIntSource : NumberSource() {
    override fun getValue(): Int =
        (this as ThreadLocalRandomSource).implStorage.get().nextInt()
}
