/*
 * Runs a function as a Runnable and ignores the value that provideValue returns.
 */
package tortelin

class TaskRunnable(val task: () -> Any?) : Runnable {

    override fun run() {
        task.provideValue()
    }

}
