/*
 * Requests runtime permissions through the AndroidX activity-result API and publishes each result
 * map on a subject. The constructor builds the subject and its read-only Hidden view; onComplete
 * must run before requestPermissions reaches the launcher, since the launcher is lateinit and
 * would throw if unset. Grants and denials reach subscribers of permissionResults through
 * subject.onNext.
 */
package tortelin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

public class PermissionsRouterImpl : PermissionsHandler {
    private val baseActivity: BaseActivity

    private val subject: PublishSubject<Map<String, Boolean>>

    private val results: Observable<Map<String, Boolean>>

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    public constructor(baseActivity: BaseActivity) {
        Timber.d("RouterRegistering: PermissionsRouterImpl created")
        this.baseActivity = baseActivity
        this.subject = PublishSubject.create()
        this.results = subject.hide()
    }

    public override fun onComplete() {
        Timber.d("RouterRegistering: PermissionsRouterImpl register")
        // AndroidX requires this registration before the activity is started.
        requestPermissionLauncher = (baseActivity as ComponentActivity).registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions(),
            subject::onNext
        )
    }

    public override fun requestPermissions(vararg permissions: String) {
        // WRITE_EXTERNAL_STORAGE is dropped from the request on API 29 and above.
        val relevantPermissions: MutableList<String> = permissions
            .filterNot { it == Manifest.permission.WRITE_EXTERNAL_STORAGE  && Build.VERSION.SDK_INT >= 29 }
            .toMutableList()

        val isAllGranted = relevantPermissions
            .all {
                ContextCompat.checkSelfPermission(
                    baseActivity,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }

        if (isAllGranted) {
            // Emits true for every requested permission, including a dropped
            // WRITE_EXTERNAL_STORAGE; an empty relevant list also lands here because all() is true
            // on empty.
            subject.onNext(permissions.associateWith { true })
        } else {
            requestPermissionLauncher.launch(relevantPermissions.toTypedArray())
        }
    }

    public override fun permissionResults(): Observable<Map<String, Boolean>> = results
}
