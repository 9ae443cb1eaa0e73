/*
 * Contract whose timestamp method returns a Long wrapped in je.
 */
package tortelin

import androidx.recyclerview.selection.SelectionTracker

interface LongValueSource {

  fun savedTracker(): SelectionTracker<Long>

}

typealias TrackerProvider = LongValueSource
