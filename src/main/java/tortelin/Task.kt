/*
 * Work that reports whether it has finished and its JobList result.
 */
package tortelin

interface Task {
    val isDone: Boolean
    val result: JobList
}
