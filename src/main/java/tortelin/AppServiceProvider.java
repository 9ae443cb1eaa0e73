/*
 * Creates a new TextureRepository on every get call, fetching the App and then the IoScheduler
 * from their providers at call time rather than at construction.
 */
package tortelin;

import com.drasaro.tortelin.App;

public final class AppServiceProvider implements ValueSupplier {
    
    public final InstanceProvider<App> appProvider;
    
    public final InstanceProvider<IoScheduler> environmentProvider;
    
    public AppServiceProvider(InstanceProvider<App> appProvider, InstanceProvider<IoScheduler> environmentProvider) {
        this.appProvider = appProvider;
        this.environmentProvider = environmentProvider;
    }
    
    @Override
    public Object get() {
        final App app = this.appProvider.get();
        final IoScheduler scheduler = this.environmentProvider.get();
        return new TextureRepository(app, scheduler);
    }
}
