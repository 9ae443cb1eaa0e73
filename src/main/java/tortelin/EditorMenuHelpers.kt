/*
 * Small helpers of the post editor's menu code: sp to pixels, a fragment view's context, and what
 * tick consumers post to.
 */
package tortelin

import android.content.Context
import androidx.fragment.app.Fragment

/** This many sp in whole pixels of the context's screen. */
fun Int.spToPx(context: Context): Int = DelegateUtils.spToPx(toFloat(), context)

/** The context of the fragment's view. */
fun Fragment.viewContext(): Context = requireView().context

/** What holds a presenter that ticks are posted to (TickConsumer, UntypedTickConsumer). */
interface TickOwner {
    val outer: BasePresenter<PostEditorEvent, *>
}
