/*
 * DelegateAdapter over a FontListAdapter that identifies each FontItem by its name.
 */
package tortelin

class FontsAdapter(
        delegate: FontListAdapter
) : DelegateAdapter<FontItem>(byKey { item: FontItem -> item.name }, delegate)
