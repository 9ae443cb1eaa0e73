/*
 * Defines a node type with one abstract process step and a toString made of class name and hash.
 */
package tortelin

abstract class ConsensusNode {
    abstract fun process(input: Any?): Any?

    override fun toString(): String = javaClass.simpleName + "@" + hexHashCode(this)
}
