/*
 * create builds a new RunnableDisposable around NoOpRunnable on every call, so disposing it does
 * nothing, and returns it typed as a Disposable.
 */
package tortelin;

import io.reactivex.rxjava3.disposables.Disposable;

public final class EmptyDisposableFactory {
    
    public static Disposable create() {
        return new RunnableDisposable(NoOpRunnable.INSTANCE);
    }
}
