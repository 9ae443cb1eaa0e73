/*
 * Each get call returns a new Factory inner instance bound to the held ScreenComponent, with null
 * passed to its constructor.
 */
package tortelin;

import javax.inject.Provider;

import tortelin.leftover.AppComponent;

public class NestedObjectProvider implements Provider<Object> {

    public final AppComponent.MainComponent.ScreenComponent component;

    public NestedObjectProvider(AppComponent.MainComponent.ScreenComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Factory(null);
    }
}
