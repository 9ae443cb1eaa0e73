/*
 * Runs a ValueProvider2 as a Runnable and ignores the value that provideValue returns.
 */
package tortelin

class TaskRunnable(val task: ValueProvider2<*>) : Runnable {

    override fun run() {
        task.provideValue()
    }

}
