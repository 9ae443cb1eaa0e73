/*
 * Names the leftover files nothing in the app uses (function objects, routers, lifecycle and
 * parcel helpers, a lazy value) call: library types under the names they use, the tree's own types
 * under a second name, and small helpers with only the members the callers use. Stand-ins whose
 * real counterpart is not in the tree are inert and say so.
 */
package tortelin

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.CompletableEmitter
import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/** The stdlib's UNINITIALIZED_VALUE: SynchronizedLazy's mark for a value not computed yet. */
object UninitializedValue

/** Screen router types ScreenRouter and RouterWrapper implement; their members are not in the tree. */
interface ScreenNavigator
interface ResultAwareRouter

/** Inert: the order dialog EmptyResultMapper reads is not in the tree; only its result type is here. */
class OrderDialogFragment {
    class Result
}

/** The no-content result EmptyResultMapper gives for every order-dialog result. */
object EmptyResult

/** Types QueryPostCombiner casts to; their members are not in the tree. */
interface QueryEvent
interface SelectionQuery

/** FlowMapper's names: the owner it keeps (unknown). */
interface BillingSource

/** Inert: the billing flow FlowMapper starts on a client is not in the tree; nothing subscribes. */
class BillingFlowEmitter(val mapper: FlowMapper<*, *>, val client: BillingClient) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        emitter.onError(UnsupportedOperationException("The billing flow FlowMapper starts is not in the tree"))
    }
}

/** Hides the view (GONE). */
fun View.hide() = setVisible(false)

/** A theme's boolean attribute; false when the theme does not set it. */
fun Resources.Theme.resolveBoolean(attr: Int): Boolean {
    val value = TypedValue()
    return resolveAttribute(attr, value, true) && value.data != 0
}

/** A theme's colour attribute, read from the colour resource it names or from its value. */
fun Resources.Theme.resolveColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}

/** Layout helpers of the image viewer's transition (PreviewLayoutTask). */
object ViewUtils {
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    fun setSize(view: View, width: Int, height: Int) {
        view.layoutParams?.let {
            it.width = width
            it.height = height
        }
    }
}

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
