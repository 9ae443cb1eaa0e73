/*
 * Wraps StateFactory.combine as a Kotlin Function5 over untyped values.
 */
package tortelin

// Forwards the five arguments to StateFactory.combine; the function passed in is not used.
class QuintupleInvoker(combiner : EditorEventTag)  : Function5<Any?,Any?,Any?,Any?,Any?,Any?>{
       override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
               return StateFactory.combine(p1,p2,p3,p4,p5)
        }
    }
