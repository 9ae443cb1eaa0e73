/*
 * Value holder for an action's title, icon and click handler, with equality and hashing over all
 * three.
 */
package tortelin

class ActionListItem(val title: CharSequence, val icon: Int, val onClick: () -> UnitValue) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is ActionListItem && title == other.title && icon == other.icon && onClick == other.onClick
    }

    override fun hashCode(): Int {
        // Starts from title and folds in icon and onClick with 31, matching the fields equals
        // compares.
        var result = title.hashCode()
        result = 31 * result + icon
        result = 31 * result + onClick.hashCode()
        return result
    }


    override fun toString(): String {
        return "ActionItem(title=${title}, icon=${icon}, onClick=${onClick})"
    }
}
