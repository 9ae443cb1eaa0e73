/*
 * The four-argument editor state combine QuadFunctionAdapter forwards to, and the owner the adapter
 * takes. The app has no such combine, so invoke throws; nothing calls it.
 */
package tortelin

/** The owner of the four-argument function QuadFunctionAdapter stands for; the adapter does not use it. */
interface QuadFunctionOwner

object EditorStateFactory {
    fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? =
        throw UnsupportedOperationException("EditorStateFactory has no combine")
}
