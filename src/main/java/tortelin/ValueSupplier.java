/*
 * A Dagger factory: supplies one value through get().
 */
package tortelin;

public interface ValueSupplier<T> extends dagger.internal.Factory<T> {
}
