/*
 * Maps each BillingClientWrapper to a new FlowAdapter around a BillingFlowEmitter that receives
 * both this mapper and the wrapper.
 */
package tortelin

class FlowMapper<T, R>(private val billingSource: BillingSource) : MapFunction<BillingClientWrapper, FlowAdapter> {


    @Throws(Exception::class)
    override fun apply(billingClientWrapper: BillingClientWrapper): FlowAdapter {
        return FlowAdapter(
            BillingFlowEmitter(
                this,
                billingClientWrapper
            )
        )
    }
}
