/*
 * Builds a new BillingScreenPresenter on every get call from four dependencies, each pulled from
 * its provider at that moment: the StateStore, the LifecycleHolder, the MarkerInterface value and
 * the TemplateBillingRepository, in that order.
 */
package tortelin;

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder;

public final class PresenterProvider implements ValueSupplier {
    
    public final InstanceProvider<StateStore<PurchaseResult, ColorAndTexturesState>> repositoryProvider;
    
    public final InstanceProvider<LifecycleHolder> holderProvider;
    
    public final InstanceProvider<MarkerInterface> preferencesProvider;
    
    public final InstanceProvider<TemplateBillingRepository> networkProvider;
    
    public PresenterProvider(InstanceProvider<StateStore<PurchaseResult, ColorAndTexturesState>> repositoryProvider, InstanceProvider<LifecycleHolder> holderProvider, InstanceProvider<MarkerInterface> preferencesProvider, InstanceProvider<TemplateBillingRepository> networkProvider) {
        this.repositoryProvider = repositoryProvider;
        this.holderProvider = holderProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
    }
    
    @Override
    public Object get() {
        // Nothing is cached here, so two calls yield two presenters, each built from whatever the
        // providers return at that time.
        return new BillingScreenPresenter(this.repositoryProvider.get(), this.holderProvider.get(), this.preferencesProvider.get(), this.networkProvider.get());
    }
}
