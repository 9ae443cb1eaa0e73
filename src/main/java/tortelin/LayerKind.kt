/*
 * Enumerates the kinds of layer that can make up a post.
 */
package tortelin

enum class LayerKind constructor() {

    background(),
    image(),
    text(),
    overlay(),
    element();

}
