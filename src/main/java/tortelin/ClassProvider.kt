/*
 * A declaration container that stands for one Java class (the stdlib's
 * ClassBasedDeclarationContainer, without its members); ClassReflection is one.
 */
package tortelin

interface ClassProvider {
    val jClass: Class<*>
}
