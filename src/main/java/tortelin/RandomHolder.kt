package tortelin

/**
 * RandomIntSource subclass that owns a RandomThreadLocal instance.
 */
internal class RandomHolder : RandomIntSource() {
    val randomThreadLocal = RandomThreadLocal()
}
