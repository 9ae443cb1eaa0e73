/*
 * Each get call creates a new ChildComponent of the held module and passes null as its one
 * constructor argument.
 */
package tortelin;

import javax.inject.Provider;

import tortelin.leftover.AppComponent;

public class DependencyProvider implements Provider<Object> {
    
    public final AppComponent.Module module;
    
    public DependencyProvider(AppComponent.Module module) {
        this.module = module;
    }
    
    @Override
    public Object get() {
        return module.new ChildComponent(null);
    }
}
