package tortelin

class ShowPreviewFunction(private val receiver: MarketNavigator) : Function1<Long, UnitValue> {


    override fun invoke(feedId: Long): UnitValue {
        receiver.openCompletePreview(feedId)
        return UnitValue
    }
}
