/*
 * The post editor menu's parts: its presenter, which drives the editor through the menu contract
 * (PostEditorCallbacks) of its nearest enclosing screen (the post editor, whose menu panel hosts it),
 * and the fonts list's adapter.
 */
package tortelin

import androidx.fragment.app.Fragment
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.presentation.postEditorMenu.PostEditorMenuFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object PostEditorMenuModule {
    @Provides
    fun fragment(fragment: PostEditorMenuFragment): Fragment = fragment

    @Provides
    @IntoSet
    fun presenter(fragment: PostEditorMenuFragment, lifecycleHolder: LifecycleHolder, fontsUseCase: FontsUseCase): Any {
        val editor = fragment.enclosingScreenPart<PostEditorCallbacks>()
        // The menu navigates nowhere: its router is unused.
        return EditorMenuPresenter(fragment, lifecycleHolder, object : ViewEvent {}, Optional(editor), fontsUseCase)
    }

    @Provides
    fun fontsAdapter(fontsUseCase: FontsUseCase) = FontsAdapter(FontListAdapter(fontsUseCase))
}
