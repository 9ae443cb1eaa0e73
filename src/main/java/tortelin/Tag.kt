/*
 * An empty marker interface with no members.
 */
package tortelin

interface Tag
