/*
 * A LockFreeQueue of ScheduledNode built with the flag false.
 */
package tortelin

class GlobalQueue : LockFreeQueue<ScheduledNode>(false)
