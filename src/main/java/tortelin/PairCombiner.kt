/*
 * Pairs two values, casting them to PostEditorEvent and Long; other types throw ClassCastException.
 */
package tortelin

import io.reactivex.rxjava3.functions.BiFunction

object PairCombiner : BiFunction<Any, Any, Any> {

  override fun apply(o1: Any, o2: Any): Any {
    return Pair(o1 as PostEditorEvent, o2 as Long)
  }

}
