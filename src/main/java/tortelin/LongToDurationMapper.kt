/*
 * A shared function reference to the EditorEvent.TextEdit constructor that takes one long, so
 * invoke(5L) returns EditorEvent.TextEdit(5).
 */
package tortelin

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda

class LongToDurationMapper :
    // A Java FunctionReferenceImpl (raw Function) cannot also be a Kotlin (Long) -> TextEdit, so
    // this stands on the stdlib's Lambda base of the same arity.
    Lambda<EditorEvent.TextEdit>(1),
    (Long) -> EditorEvent.TextEdit {
    override fun invoke(value: Long): EditorEvent.TextEdit {
        return EditorEvent.TextEdit(value)
    }

    companion object {
        @JvmField
        val INSTANCE = LongToDurationMapper()
    }
}
