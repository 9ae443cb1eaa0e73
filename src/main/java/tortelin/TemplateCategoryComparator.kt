package tortelin

import com.drasaro.tortelin.domain.templates.model.Template

/**
 * Orders templates by category text, placing a template whose category is "Free" ahead of the
 * other.
 */
object TemplateCategoryComparator : Comparator<Template> {
    override fun compare(a: Template, b: Template): Int = when {
        a.category == b.category -> 0
        a.category == "Free" -> -1
        b.category == "Free" -> 1
        else -> a.category.compareTo(b.category)
    }
}
