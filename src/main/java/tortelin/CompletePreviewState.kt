/*
 * Parcelable snapshot of a preview screen: undo and redo availability, feed name, id-bitmap pairs
 * and save status. It counts as selected while the save is in progress. writeToParcel and
 * CompletePreviewStateCreator must stay in step. Both handle two ints for the flags, the name, a
 * count followed by each pair as its id and its bitmap (a Parcelable), and finally the
 * ResultState's own data, which is read back through ResultState.CREATOR.
 */
package tortelin

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import kotlin.Pair

class CompletePreviewState(
    val undoEnabled: Boolean,
    val redoEnabled: Boolean,
    val feedName: String,
    val bitmaps: List<Pair<Long, Bitmap>>,
    val saveActionStatus: ResultState
) :

    Parcelable, State {


    override fun isLoading(): Boolean {
        return saveActionStatus.inProgress
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Structural equality over all five fields, and bitmaps compares list contents pair by
        // pair.
        return this === other || other is CompletePreviewState && undoEnabled == other.undoEnabled && redoEnabled == other.redoEnabled && feedName == other.feedName && bitmaps == other.bitmaps && saveActionStatus == other.saveActionStatus
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares, folding each in with 31, so equal states hash
        // equal.
        var result = if (undoEnabled) 1 else 0
        result = 31 * result + if (redoEnabled) 1 else 0
        result = 31 * result + feedName.hashCode()
        result = 31 * result + bitmaps.hashCode()
        result = 31 * result + saveActionStatus.hashCode()
        return result
    }


    override fun toString(): String {
        return "CompletePreviewState(undoEnabled=${undoEnabled}, redoEnabled=${redoEnabled}, feedName=${feedName}, bitmaps=${bitmaps}, saveActionStatus=${saveActionStatus})"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (undoEnabled) 1 else 0)
        dest.writeInt(if (redoEnabled) 1 else 0)
        dest.writeString(feedName)
        // The count goes before the pairs so the reader knows how many pairs to read.
        dest.writeInt(bitmaps.size)
        for (bitmap in bitmaps) {
            dest.writeLong(bitmap.first)
            dest.writeParcelable(bitmap.second, flags)
        }
        saveActionStatus.writeToParcel(
            dest,
            0
        )
    }

    class CompletePreviewStateCreator : Parcelable.Creator<CompletePreviewState> {
        override fun createFromParcel(parcel: Parcel): CompletePreviewState {
            val undoEnabled = parcel.readInt()
            val redoEnabled = parcel.readInt()
            val feedName = parcel.readString()
            val bitmaps: MutableList<Pair<Long, Bitmap>> = mutableListOf<Pair<Long, Bitmap>>()

            // The range is fixed when the loop starts, so readInt runs once and consumes exactly
            // the count written by writeToParcel.
            for (i in 0 until parcel.readInt()) {
                val pair =
                    Pair(parcel.readLong(), parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)!!)
                bitmaps.add(pair)
            }

            return CompletePreviewState(
                undoEnabled != 0,
                redoEnabled != 0,
                feedName!!,
                bitmaps,
                ResultState.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CompletePreviewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompletePreviewState> =
            CompletePreviewStateCreator()
    }
}
