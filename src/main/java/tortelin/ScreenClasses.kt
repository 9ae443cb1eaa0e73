/*
 * The screen a view event comes from, as analytics reports it: its simple name and class name.
 */
package tortelin

class ScreenInfo(private val screen: Class<*>) : ScreenClass<Any> {
    fun screenName(): String = screen.simpleName

    fun className(): String = screen.name
}

object ScreenClasses {
    fun of(screen: Class<*>): ScreenClass<Any> = ScreenInfo(screen)
}
