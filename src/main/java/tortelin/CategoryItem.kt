/*
 * Display model for one category entry, holding its selection state and click action.
 */
package tortelin

data class CategoryItem(
  val category: String,
  val selected: Boolean,
  val onClick: () -> Unit
)
