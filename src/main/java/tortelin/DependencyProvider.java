/*
 * Each get call creates a new ChildComponent of the held module and passes null as its one
 * constructor argument.
 */
package tortelin;

import javax.inject.Provider;

public class DependencyProvider implements Provider<Object> {
    
    public final AppComponentParts.Module module;
    
    public DependencyProvider(AppComponentParts.Module module) {
        this.module = module;
    }
    
    @Override
    public Object get() {
        return module.new ChildComponent(null);
    }
}
