/*
 * A DelegateAdapter for TemplateItem whose diff callback identifies items by name.
 */
package tortelin

class MarketAdapter(delegate: MarketItemDelegate) :
    DelegateAdapter<Any>(byKey { item: Any -> (item as TemplateItem).name }, delegate)
