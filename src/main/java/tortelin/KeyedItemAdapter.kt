/*
 * A DelegateAdapter for TemplateItem whose diff callback identifies items by name.
 */
package tortelin

class KeyedItemAdapter(delegate: MarketItemDelegate) :
    DelegateAdapter<TemplateItem>(diffCallbackOf { item: TemplateItem -> item.name }, delegate)
