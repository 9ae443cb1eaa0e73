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
    
    public final Provider<StateStore<ColorAndTexturesAction, ColorAndTexturesState>> viewProvider;
    
    public final Provider<LifecycleHolder> holderProvider;
    
    public final Provider<MarkerInterface> routerProvider;
    
    public final Provider<TemplateBillingRepository> billingProvider;
    
    public PresenterProvider(Provider<StateStore<ColorAndTexturesAction, ColorAndTexturesState>> viewProvider, Provider<LifecycleHolder> holderProvider, Provider<MarkerInterface> routerProvider, Provider<TemplateBillingRepository> billingProvider) {
        this.viewProvider = viewProvider;
        this.holderProvider = holderProvider;
        this.routerProvider = routerProvider;
        this.billingProvider = billingProvider;
    }
    
    @Override
    public Object get() {
        // Nothing is cached here, so two calls yield two presenters, each built from whatever the
        // providers return at that time.
        return new BillingScreenPresenter(this.viewProvider.get(), this.holderProvider.get(), this.routerProvider.get(), this.billingProvider.get());
    }
}
