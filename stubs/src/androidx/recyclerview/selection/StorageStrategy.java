/*
 * Stand-in for recyclerview-selection (not served here): the kind of key a selection holds.
 */
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
