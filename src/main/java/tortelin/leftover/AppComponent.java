/*
 * Inert holder: the nested classes of the generated component (DaggerAppComponent) that the
 * decompiled provider leftovers DependencyProvider and NestedObjectProvider name as
 * AppComponent.Module.ChildComponent and AppComponent.MainComponent.ScreenComponent.Factory.
 * Dagger's real generated classes are private, and tortelin.AppComponent is the component
 * interface Dagger reads, so the two leftovers import this holder instead. Nothing creates these;
 * each only keeps the one argument the leftovers pass.
 */
package tortelin.leftover;

public final class AppComponent {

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
