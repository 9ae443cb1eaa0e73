/*
 * What the colours and textures dialog asks for: Purchased(true) buys the colours,
 * Purchased(false) the textures, Purchased(null) nothing (no option selected).
 */
package tortelin

sealed class ColorAndTexturesAction private constructor() : Event {

    data class Purchased(val purchased: Boolean?) : ColorAndTexturesAction()

}
