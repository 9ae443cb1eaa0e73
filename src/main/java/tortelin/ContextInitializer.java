/*
 * Contract for objects that set themselves up from an Android Context.
 */
package tortelin;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
