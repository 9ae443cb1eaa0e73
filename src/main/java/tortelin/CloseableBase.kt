/*
 * Abstract base that makes a CoroutineDispatcher also Closeable.
 */
package tortelin

import java.io.Closeable

public abstract class CloseableBase : CoroutineDispatcher(), Closeable
