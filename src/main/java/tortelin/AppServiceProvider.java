/*
 * Creates a new TextureRepository on every get call, fetching the App and then the io Scheduler
 * from their providers at call time rather than at construction.
 */
package tortelin;

import com.drasaro.tortelin.App;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class AppServiceProvider implements Factory {
    
    public final Provider<App> appProvider;
    
    public final Provider<Scheduler> environmentProvider;
    
    public AppServiceProvider(Provider<App> appProvider, Provider<Scheduler> environmentProvider) {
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
