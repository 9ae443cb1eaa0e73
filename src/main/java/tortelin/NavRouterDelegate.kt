package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

/** Implements [NavHandler] by delegating every call to the given router. */
class NavRouterDelegate(
    private val router: NavHandler,
    activityLifecycleHolder: LifecycleHolder
) : NavHandler by router, PremiumRouter
