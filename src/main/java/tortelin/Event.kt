/*
 * The events of the MVI screens built on BaseMviView: an empty marker interface that event types
 * opt in to by implementing it.
 */
package tortelin

interface Event
