/*
 * Returns nextInt from RandomHolder's per-thread Random, and other subclasses throw
 * ClassCastException.
 */
package tortelin

abstract class RandomIntSource : NumberSource() {
    override fun getValue(): Int =
        (this as RandomHolder).randomThreadLocal.get().nextInt()
}
