/*
 * Abstract subclass of ScopeParent that adds no members of its own.
 */
package tortelin

abstract class ScopeBase : ScopeParent()
