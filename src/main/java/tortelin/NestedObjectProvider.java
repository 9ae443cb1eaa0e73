/*
 * Each get call returns a new Factory inner instance bound to the held ScreenComponent, with null
 * passed to its constructor.
 */
package tortelin;

import javax.inject.Provider;

public class NestedObjectProvider implements Provider<Object> {

    public final AppComponentParts.MainComponent.ScreenComponent component;

    public NestedObjectProvider(AppComponentParts.MainComponent.ScreenComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Factory(null);
    }
}
