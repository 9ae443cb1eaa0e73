/*
 * Lists the directions a swipe can resolve to, with NOT_DETECTED for none.
 */
package tortelin

enum class SwipeDirection constructor() {

    NOT_DETECTED(),
    UP(),
    DOWN(),
    LEFT(),
    RIGHT();

    companion object

}
