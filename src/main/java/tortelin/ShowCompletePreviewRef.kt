/*
 * Function object forwarding a feed id to the navigator's showCompletePreview.
 */
package tortelin

internal class ShowCompletePreviewRef(
    private val receiver: CompletePreviewNavigator,
) : Function1<Long, Unit> {
  override fun invoke(feedId: Long) {
    receiver.showCompletePreview(feedId)
  }
}
