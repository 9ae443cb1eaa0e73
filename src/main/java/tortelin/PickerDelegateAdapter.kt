/*
 * The colour picker's swatches: palette colours and textures, and the pick-your-own cell, keyed by
 * what each provides.
 */
package tortelin

class PickerDelegateAdapter : DelegateAdapter<ResultProvider<*>>(
    byKey { it.provide() }, ColorItemDelegate(), PickOwnDelegate()
)
