/*
 * Adapts indicator items through a single delegate, with a diff callback built from each item's
 * selected value.
 */
package tortelin

class IndicatorAdapter(delegate: IndicatorItemDelegate) : DelegateAdapter<IndicatorItem>(byKey{ it.selected },delegate)
