/*
 * Holds one State value in a field exposed directly to Java callers.
 */
package tortelin

class StateHolder(@JvmField val state: State)
