package tortelin

class ShowPreviewFunction(private val receiver: ActionCallback) : Function1<Long, UnitValue> {


    override fun invoke(p1: Long): UnitValue {
        receiver.onPostSelected(p1)
        return UnitValue
    }
}
