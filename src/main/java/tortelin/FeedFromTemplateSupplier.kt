/*
 * Saves a template as a new feed named by the user (FeedDao.saveTemplate, one transaction) and
 * supplies the new feed's id; FeedRepositoryImpl.createFeedFromTemplate runs it on the io scheduler.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Template
import io.reactivex.rxjava3.functions.Supplier

class FeedFromTemplateSupplier(
    private val feedDao: FeedDao,
    private val template: Template,
    private val name: String,
    private val templatesUseCase: TemplateRepository
) : Supplier<Long> {
    override fun get(): Long = feedDao.saveTemplate(template, name, templatesUseCase)
}
