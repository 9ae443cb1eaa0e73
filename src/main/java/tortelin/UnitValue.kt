/*
 * Singleton return value for functions with nothing to return, printing as kotlin.Unit.
 */
package tortelin

object UnitValue {

    override fun toString(): String = "kotlin.Unit"
}
