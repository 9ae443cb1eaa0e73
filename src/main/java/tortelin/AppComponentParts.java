/*
 * Holder of nested classes shaped like those of the generated component (DaggerAppComponent)
 * that DependencyProvider and NestedObjectProvider create, as Module.ChildComponent and
 * MainComponent.ScreenComponent.Factory. Dagger's real generated classes are private, and
 * AppComponent is the component interface Dagger reads, so the two providers use this holder
 * instead. Nothing else creates these; each only keeps the one argument the providers pass.
 */
package tortelin;

public final class AppComponentParts {

    public static final class Module {
        public final class ChildComponent {
            public final Object argument;

            public ChildComponent(Object argument) {
                this.argument = argument;
            }
        }
    }

    public static final class MainComponent {
        public static final class ScreenComponent {
            public final class Factory {
                public final Object argument;

                public Factory(Object argument) {
                    this.argument = argument;
                }
            }
        }
    }
}
