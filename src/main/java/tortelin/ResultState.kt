/*
 * Immutable pair of a ResultStatus and an optional error that is passed between layers and across
 * Android parcels. Equality and hashCode use both fields, so two ERROR states match only when
 * their throwables are equal. toString appends the full stack trace when an error is present.
 * writeToParcel and CREATOR must keep the same order: the status name first, then the throwable as
 * a Serializable.
 */
package tortelin

import android.os.Parcel
import android.os.Parcelable

import java.io.PrintWriter
import java.io.StringWriter

public class ResultState(
    public val state: ResultStatus = ResultStatus.IDLE,
    public val error: Throwable? = null
) : Parcelable {

    /**
     * Fixed at construction, and true only for IN_PROGRESS.
     */
    public val inProgress: Boolean = state == ResultStatus.IN_PROGRESS

    init {
        when (state) {
            ResultStatus.IDLE, ResultStatus.SUCCESS -> Unit
            ResultStatus.IN_PROGRESS -> Unit
            ResultStatus.ERROR -> Unit
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // Without an error the result is just the bracketed state, such as [SUCCESS]; with an
        // error, the stack trace follows on the next line.
        return error?.let { err ->
            "[$state]\nStackTrace: ${StringWriter().also { err.printStackTrace(PrintWriter(it)) }}"
        } ?: "[$state]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultState) return false
        return state == other.state && error == other.error
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        parcel.writeSerializable(error)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ResultState> = object : Parcelable.Creator<ResultState> {
            // readString is asserted non-null and valueOf throws for an unknown name, so a
            // malformed parcel fails instead of falling back to a default.
            override fun createFromParcel(`in`: Parcel): ResultState =
                ResultState(ResultStatus.valueOf(`in`.readString()!!), `in`.readSerializable() as Throwable?)

            override fun newArray(size: Int): Array<ResultState?> =
                arrayOfNulls(size)
        }
    }
}
