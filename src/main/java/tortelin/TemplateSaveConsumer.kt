package tortelin

import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ignores the received feed id and reports template usage, tagged with the simple class name of
 * the owner's view, which can be null.
 */
class TemplateSaveConsumer(private val owner: MarketPresenter,
                           private val template: Template) : Consumer<Long> {

    override fun accept(feedId: Long) {
        owner.analyticsPresenter.trackNewTemplate(template,
                    owner.view::class.simpleName)

    }
}
