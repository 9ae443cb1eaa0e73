/*
 * A shared function reference to the EditorEvent.TextEdit constructor that takes one long, so
 * invoke(5L) returns EditorEvent.TextEdit(5).
 */
package tortelin

import kotlin.jvm.internal.FunctionReferenceImpl

class LongToDurationMapper :
    FunctionReferenceImpl(1, EditorEvent.TextEdit::class.java, "<init>", "<init>(J)V", 0),
    (Long) -> EditorEvent.TextEdit {
    override fun invoke(value: Long): EditorEvent.TextEdit {
        return EditorEvent.TextEdit(value)
    }

    companion object {
        @JvmField
        val INSTANCE = LongToDurationMapper()
    }
}
