/*
 * Keeps up to 20 recorded states with the newest at position 0, plus a cursor index that undo and
 * redo move by one before returning the item at that position. Two BehaviorSubjects start at false
 * and report whether undo and redo are available. push resets the cursor to 0.
 */
package tortelin

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class UndoRedoHistory<T> : UndoRedo<T> {

    private val undoSubject = BehaviorSubject.createDefault(false)
    private val redoSubject = BehaviorSubject.createDefault(false)
    private var index = 0
    private var items = mutableListOf<T>()

    override fun canUndo(): Observable<Boolean> {
        return undoSubject.distinctUntilChanged().hide()
    }

    override fun canRedo(): Observable<Boolean> {
        return redoSubject.distinctUntilChanged().hide()
    }

    override fun push(state: T) {
        val currentState = items.firstOrNull()
        // state is the same as current
        if (currentState != null && currentState == state) {
            return
        }
        // if some actions in history after current index
        items = items.drop(index).toMutableList()
        items.add(0, state)
        // if history is full, delete the oldest
        if (items.size > 20) {
            items.removeAt(items.lastIndex)
        }
        index = 0
        redoSubject.onNext(false)
        undoSubject.onNext(items.size > 1)
    }

    override fun redo(): T {
        index--
        val operation = items[index]
        undoSubject.onNext(true)
        redoSubject.onNext(index > 0)
        return operation
    }

    override fun undo(): T {
        index++
        val operation = items[index]
        undoSubject.onNext(index < items.size - 1)
        redoSubject.onNext(true)
        return operation
    }
}
