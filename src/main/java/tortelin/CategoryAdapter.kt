/*
 * A DelegateAdapter for CategoryItem that takes each item's key from its category through
 * ItemKeyExtractor.
 */
package tortelin

class CategoryAdapter(delegate: CategoryItemAdapter) :
    DelegateAdapter<CategoryItem>(byKey(ItemKeyExtractor.instance::extractKey), delegate)
