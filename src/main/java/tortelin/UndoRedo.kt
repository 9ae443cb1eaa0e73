/*
 * A bounded history of states that can be stepped back (undo) and forward (redo), with streams
 * telling whether each step is available.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable

interface UndoRedo<T> {
    fun canUndo(): Observable<Boolean>

    fun canRedo(): Observable<Boolean>

    fun push(state: T)

    fun undo(): T

    fun redo(): T
}
