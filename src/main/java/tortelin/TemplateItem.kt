/*
 * Holds a template's display text, image, price and bought flag, plus a buy-click callback.
 */
package tortelin

data class TemplateItem(val name: String,
                        val description: String,
                        val imagePage: String,
                        val price: String,
                        val isBought: Boolean,
                        val onBuyClick: () -> Unit
)
