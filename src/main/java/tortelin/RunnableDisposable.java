/*
 * RxJava's RunnableDisposable (package-private in RxJava): runs its action once, on the first
 * dispose.
 */
package tortelin;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    RunnableDisposable(Runnable action) {
        super(action);
    }

    @Override
    public void dispose() {
        Runnable action = getAndSet(null);
        if (action != null) {
            action.run();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
