/*
 * Creates a new TextureRepository on every get call, fetching the App and then the io Scheduler
 * from their providers at call time rather than at construction.
 */
package tortelin;

import com.drasaro.tortelin.App;

import io.reactivex.rxjava3.core.Scheduler;

public final class AppServiceProvider implements ValueSupplier {
    
    public final InstanceProvider<App> appProvider;
    
    public final InstanceProvider<Scheduler> environmentProvider;
    
    public AppServiceProvider(InstanceProvider<App> appProvider, InstanceProvider<Scheduler> environmentProvider) {
        this.appProvider = appProvider;
        this.environmentProvider = environmentProvider;
    }
    
    @Override
    public Object get() {
        final App app = this.appProvider.get();
        final Scheduler scheduler = this.environmentProvider.get();
        return new TextureRepository(app, scheduler);
    }
}
