package tortelin

import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ignores the received post id and reports template usage, tagged with the simple class name of
 * the owner's view, which can be null.
 */
class TemplateSaveConsumer(private val owner: NameViewModel,
                           private val template: Template) : Consumer<Long> {

    override fun accept(postId: Long) {
        owner.analyticsPresenter.applyTemplate(template,
                    owner.view::class.simpleName)

    }
}

typealias TemplateCreatedConsumer = TemplateSaveConsumer
