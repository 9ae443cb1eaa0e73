/*
 * Builds a new BillingScreenPresenter on every get call from four dependencies, each pulled from
 * its provider at that moment: the StateStore, the LifecycleHolder, the MarkerInterface value and
 * the TemplateBillingRepository, in that order.
 */
package tortelin;

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterProvider implements Factory {
    
    public final Provider<StateStore<ColorAndTexturesAction, ColorAndTexturesState>> repositoryProvider;
    
    public final Provider<LifecycleHolder> holderProvider;
    
    public final Provider<MarkerInterface> preferencesProvider;
    
    public final Provider<TemplateBillingRepository> networkProvider;
    
    public PresenterProvider(Provider<StateStore<ColorAndTexturesAction, ColorAndTexturesState>> repositoryProvider, Provider<LifecycleHolder> holderProvider, Provider<MarkerInterface> preferencesProvider, Provider<TemplateBillingRepository> networkProvider) {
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
