/*
 * The two types of the query pair that the query and post combiner casts to; they declare no
 * members.
 */
package tortelin

interface QueryEvent
interface SelectionQuery
