/*
 * Abstract base that makes a CoroutineDispatcher also Closeable.
 */
package tortelin

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

public abstract class CloseableBase : CoroutineDispatcher(), Closeable
