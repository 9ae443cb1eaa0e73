package tortelin

class ShowPreviewFunction(private val receiver: MarketNavigator) : Function1<Long, UnitValue> {


    override fun invoke(p1: Long): UnitValue {
        receiver.openCompletePreview(p1)
        return UnitValue
    }
}
