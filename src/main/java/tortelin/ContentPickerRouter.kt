/*
 * Turns an activity's content-picker results into a hot stream of optional URIs. onComplete
 * registers the launcher with the activity. requestPermissions then launches it with the given
 * filters. Each result is pushed to observeUris subscribers, or Absent when no URI comes back.
 */
package tortelin

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class ContentPickerRouter(
    val baseActivity: BaseActivity,
) : GetContentRouter {
    /**
     * Assigned only in onComplete, so calling requestPermissions first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getContentLauncher: ActivityResultLauncher<Array<String>>

    init {
        Timber.d("RouterRegistering: GetContentRouterImpl created")
    }

    val contentSubject =
        PublishSubject.create<Optional<Uri>>()
    /**
     * hide() keeps callers from emitting into the subject, and subscribers see only results that
     * arrive after they subscribe.
     */
    val contentObservable: Observable<Optional<Uri>> =
        contentSubject.hide()

    override fun observeUris(): Observable<Optional<Uri>> = contentObservable

    override fun requestPermissions(vararg inputFilters: String) {
        getContentLauncher.launch(inputFilters as Array<String>, null)
    }

    override fun onComplete() {
        Timber.d("RouterRegistering: GetContentRouterImpl register")
        getContentLauncher =
            baseActivity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                contentSubject.onNext(
                    uri?.let(::Optional) ?: Absent.instance
                )
            }
    }
}
