/*
 * Stand-in for recyclerview-selection (not served here): maps list positions to selection keys.
 */
package androidx.recyclerview.selection;

import androidx.annotation.Nullable;

public abstract class ItemKeyProvider<K> {
    @Nullable
    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
