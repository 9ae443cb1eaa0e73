/*
 * Empty marker interface with no members: the events of the fragments built on BaseMviFragment
 * implement it.
 */
package tortelin

interface ViewEvent
