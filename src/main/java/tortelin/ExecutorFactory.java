/*
 * create builds a new RunnableExecutor around Tasks.DEFAULT_ACTION on every call and returns it
 * typed as a Disposable.
 */
package tortelin;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ExecutorFactory {
    
    public static Disposable create() {
        final Runnable eventBusCommands = Tasks.DEFAULT_ACTION;
        return new RunnableExecutor(eventBusCommands);
    }
}
