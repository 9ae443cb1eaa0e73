/*
 * Builds Android Handlers for a Looper, asynchronous when asked. It uses the public factory on API
 * 28 and up, a hidden constructor below that, or else a plain Handler.
 */
package tortelin

import android.os.Build
import android.os.Handler
import android.os.Looper

public object HandlerFactory {
    @JvmStatic
    public fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else if (async) {
            try {
                // The final true marks the handler async.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                ).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        } else {
            Handler(looper)
        }
    }

    /**
     * Built when the object initializes; runCatching turns any failure into null instead of
     * throwing.
     */
    private val main: ScopeBase? = kotlin.runCatching {
        HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()
}
