/*
 * Abstract integer source whose companion forwards getValue to a RandomHolder created once at
 * class initialisation.
 */
package tortelin

abstract class NumberSource {
    abstract fun getValue(): Int

    companion object : NumberSource() {

        @JvmField
        val instance: NumberSource

        init {
            instance = PlatformSupport.instance.let { RandomHolder() }
        }

        override fun getValue(): Int {
            return instance.getValue()
        }
    }
}
