/*
 * Abstract subclass of MainCoroutineDispatcher that adds no members of its own.
 */
package tortelin

abstract class ScopeBase : MainCoroutineDispatcher()
