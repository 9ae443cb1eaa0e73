/*
 * Base of the app's activity: sets its layout, injects it before super.onCreate (fragments that
 * super.onCreate restores find their injector), hands its saved state to the activity's lifecycle
 * holder, and goes back as the system back does.
 */
package tortelin

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import dagger.android.AndroidInjection
import javax.inject.Inject
import javax.inject.Named

abstract class BaseActivity(@LayoutRes layoutRes: Int) : AppCompatActivity(layoutRes) {

    @Inject
    @field:Named(ACTIVITY_SCOPE)
    lateinit var lifecycleHolder: LifecycleHolder

    /** Made with the activity, so its routers register their launchers when it is created. */
    @Inject
    lateinit var routerRegistrar: RouterRegistrar

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        lifecycleHolder.onCreate(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleHolder.onSaveInstanceState(this, outState)
    }

    fun navigateBack() {
        onBackPressed()
    }
}
