/*
 * DelegateAdapter over a FontListAdapter that identifies each FontItem by its name.
 */
package tortelin

class KeyedAdapter(
        delegate: FontListAdapter
) : DelegateAdapter<FontItem>(byKey { item: FontItem -> item.name }, delegate)
