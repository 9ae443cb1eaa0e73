/*
 * Work that reports whether it has finished and its NodeList result, if it has one.
 */
package tortelin

interface Task {
    val isDone: Boolean
    val result: NodeList?
}
