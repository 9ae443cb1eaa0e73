/*
 * javax.inject.Provider under the name the Dagger-factory leftovers (PresenterProvider...) use.
 */
package tortelin;

public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
