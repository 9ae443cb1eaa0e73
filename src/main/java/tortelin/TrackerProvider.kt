/*
 * Gives the selection tracker of Home's feed list, keyed by feed id; Home implements it, and the
 * feed rows read from it whether they are selected.
 */
package tortelin

import androidx.recyclerview.selection.SelectionTracker

interface TrackerProvider {

  fun savedTracker(): SelectionTracker<Long>

}
