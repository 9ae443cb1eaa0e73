/*
 * Names the post editor's menu code uses for library calls and small helpers: an observable made
 * from an emitter source (the seek bars' streams), sp to pixels, a fragment view's context, and
 * what tick consumers post to.
 */
package tortelin

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observable

/** An observable fed by the source's emitter (RxJava's Observable.create). */
fun <T : Any> ObservableCreate(source: EmitterSource<T>): Observable<T> = Observable.create(source)

typealias EmitterSource<T> = io.reactivex.rxjava3.core.ObservableOnSubscribe<T>

/** Sends value to the emitter's observer. */
fun <T : Any> ObservableEmitter<T>.emit(value: T) = onNext(value)

/** This many sp in whole pixels of the context's screen. */
fun Int.spToPx(context: Context): Int = DelegateUtils.spToPx(toFloat(), context)

/** The context of the fragment's view. */
fun Fragment.viewContext(): Context = requireView().context

/** What holds a presenter that ticks are posted to (TickConsumer, TickConsumer2). */
interface TickOwner {
    val outer: BasePresenter<BillingStatus, *>
}
