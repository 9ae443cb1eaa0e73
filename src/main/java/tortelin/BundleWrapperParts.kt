/*
 * BundleWrapper's parcel parts: its Parcelable base, the iterator over its bundle's keys and the
 * creator that reads it back from a parcel.
 */
package tortelin

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/** A Parcelable with no special contents (Play services' AbstractSafeParcelable). */
abstract class ParcelableBase : Parcelable {
    override fun describeContents() = 0
}

/** The keys of a BundleWrapper's bundle. */
class BundleWrapperIterator(wrapper: BundleWrapper) : Iterator<String> {
    private val keys = wrapper.bundle.keySet().iterator()
    override fun hasNext() = keys.hasNext()
    override fun next(): String = keys.next()
}

/** Reads back what BundleWrapper.writeToParcel writes: an object header, then its bundle as field 2. */
class BundleWrapperCreator : Parcelable.Creator<BundleWrapper> {
    override fun createFromParcel(parcel: Parcel): BundleWrapper {
        val end = parcel.dataPosition() + DelegateUtils.readSize(parcel, parcel.readInt())
        var bundle: Bundle? = null
        while (parcel.dataPosition() < end) {
            val header = parcel.readInt()
            val fieldEnd = DelegateUtils.readSize(parcel, header) + parcel.dataPosition()
            if (header and 0xFFFF == 2) bundle = parcel.readBundle(BundleWrapper::class.java.classLoader)
            parcel.setDataPosition(fieldEnd)
        }
        parcel.setDataPosition(end)
        return BundleWrapper(bundle ?: Bundle())
    }

    override fun newArray(size: Int) = arrayOfNulls<BundleWrapper>(size)
}
