/*
 * Drives UndoRedoHistory with strings, reading canUndo and canRedo through blockingFirst as their
 * current value.
 */
package tortelin

import org.junit.Assert.assertEquals
import org.junit.Test

class UndoRedoHistoryTest {
    private val history = UndoRedoHistory<String>()
    private fun can() = history.canUndo().blockingFirst() to history.canRedo().blockingFirst()

    @Test
    fun undoStepsBackRedoForwardAndANewStateDropsWhatWasUndone() {
        history.push("a")
        assertEquals(false to false, can())
        history.push("b")
        // The repeated b is not stored twice: two undos from c give b, then a.
        history.push("b")
        history.push("c")
        assertEquals(listOf("b", "a"), listOf(history.undo(), history.undo()))
        assertEquals(false to true, can())
        assertEquals("b", history.redo())
        assertEquals(true to true, can())

        // A push after an undo drops what could be redone, c here, so redo is off.
        history.push("d")
        assertEquals(true to false, can())
        assertEquals(listOf("b", "a"), listOf(history.undo(), history.undo()))
    }

    @Test
    fun keepsTheLatestTwentyStates() {
        (1..25).forEach { history.push("s$it") }
        // Of s1 to s25, only the 20 states s6 to s25 stay: 19 undos from s25 reach s6, the oldest.
        assertEquals("s6", (1..19).map { history.undo() }.last())
        assertEquals(false to true, can())
    }
}
