/*
 * Picks the default dispatcher once, on first access: the scheduler dispatcher when
 * SchedulerSettings.schedulerOn is set, otherwise the pool dispatcher.
 */
package tortelin

object DefaultDispatcherHolder {
  @JvmField
  val defaultDispatcher =
    if (SchedulerSettings.schedulerOn) SchedulerDispatcher.instance
    else PoolDispatcher.instance
  // Touches the remaining dispatchers so they are initialized together with this holder.
  init {
    InlineDispatcher.instance
    SchedulerDispatcher.subDispatcher
  }
}
