/*
 * Each get call creates a new ChildComponent of the held module and passes null as its one
 * constructor argument.
 */
package tortelin;

import tortelin.leftover.AppComponent;

public class DependencyProvider implements InstanceProvider<Object> {
    
    public final AppComponent.Module module;
    
    public DependencyProvider(AppComponent.Module module) {
        this.module = module;
    }
    
    @Override
    public Object get() {
        return module.new ChildComponent(null);
    }
}
