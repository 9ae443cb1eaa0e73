/*
 * Wraps a Java class, comparing and hashing by that class alone. The module name is accepted but
 * never stored.
 */
package tortelin

internal class ClassReflection(
    override val jClass: Class<*>,
    moduleName: String
) : ClassProvider {

    override fun equals(other: Any?): Boolean =
        other is ClassReflection && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
