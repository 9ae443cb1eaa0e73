/*
 * Forwards all navigation calls to the wrapped router by delegation.
 */
package tortelin

class RouterWrapper(
    private val router: NavHandler,
    private val resultRouter: ResultRouter
) : NavHandler by router, ResultAwareRouter
