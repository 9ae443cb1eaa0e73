/*
 * A LockFreeQueue of ScheduledNode built with the flag false.
 */
package tortelin

class SingleChoiceList : LockFreeQueue<ScheduledNode>(false)
