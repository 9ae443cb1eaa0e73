/*
 * Packs a query pair and a PostWithItems into one Pair.
 */
package tortelin

object QueryPostCombiner : Function2<Any?,Any?,Any?> {
    override fun invoke(postItem: Any?, postWithItemes:Any?): Any? {
           // The casts throw on null or on values of another type.
           val queries = postItem as Pair<QueryEvent, SelectionQuery>
           val searchResults = postWithItemes as PostWithItems
           return Pair(queries, searchResults)
    }
}
