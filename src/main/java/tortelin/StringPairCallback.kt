/*
 * Declares a callback that receives a font name and font variant.
 */
package tortelin

interface StringPairCallback {

    fun accept(fontName: String, fontVariant: String)

}
