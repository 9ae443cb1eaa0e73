/*
 * Delegates navigation and result routing to the given objects. On a value change it hides the
 * fragment's keyboard, then posts actionKey as the result under key.
 */
package tortelin

class FragmentRouter(
    private val router: NavHandler,
    private val resultRouter: ResultRouter,
    private val fragment: BaseFragment
) : NavHandler by router,
    ResultRouter by resultRouter,
    ValueChangeListener {

    override fun onValueChanged(key: String, actionKey: String) {
        fragment.hideKeyboard()
        setResult(key, actionKey)
    }
}
