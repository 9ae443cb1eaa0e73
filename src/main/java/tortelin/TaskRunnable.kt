/*
 * Runs a function as a Runnable and ignores the value it returns.
 */
package tortelin

class TaskRunnable(val task: () -> Any?) : Runnable {

    override fun run() {
        task()
    }

}
