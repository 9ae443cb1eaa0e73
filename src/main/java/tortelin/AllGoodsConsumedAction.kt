/*
 * When run, writes a fixed all-goods-consumed message to the handler owner's logger.
 */
package tortelin

class AllGoodsConsumedAction(private val handler: ConsumeHandler) : Action {
    override fun run() {
        handler.owner.logger.log("All goods are consumed")
    }
}
