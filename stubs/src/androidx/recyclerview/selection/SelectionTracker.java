/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: the part of
 * its API the app calls. A long press on an item selects it; while a selection exists, a tap on an
 * item toggles it instead of clicking it. Observers hear of every change, and the adapter rebinds
 * the changed items. When the adapter's items change, keys no longer in it leave the selection and
 * observers are told, as the library does.
 */
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {

    /**
     * Only onSelectionChanged exists here; the library's observer also has onItemStateChanged,
     * onSelectionRefresh and onSelectionRestored.
     */
    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private boolean consumeGesture;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                     ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.detailsLookup = detailsLookup;
        this.predicate = predicate;
        GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    // A long press only selects here; the library also gives haptic feedback and
                    // lets a drag that follows extend the selection.
                    @Override
                    public void onLongPress(MotionEvent e) {
                        K key = keyAt(e);
                        if (key != null) {
                            select(key);
                            consumeGesture = true;
                        }
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        K key = keyAt(e);
                        if (hasSelection() && key != null) {
                            if (isSelected(key)) {
                                deselect(key);
                            } else {
                                select(key);
                            }
                            return true;
                        }
                        return false;
                    }
                });
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    onDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onDataSetChanged();
                }
            });
        }
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    consumeGesture = hasSelection();
                }
                detector.onTouchEvent(e);
                return consumeGesture;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
            }
        });
    }

    private void onDataSetChanged() {
        if (selection.keys.removeIf(key -> keyProvider.getPosition(key) == RecyclerView.NO_POSITION)) {
            notifyObservers();
        }
    }

    private K keyAt(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
        return details == null ? null : details.getSelectionKey();
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean select(@NonNull K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        selection.keys.add(key);
        changed(key);
        return true;
    }

    public boolean deselect(@NonNull K key) {
        // The library asks the predicate with nextState false before deselecting; this stub
        // removes the key without that check.
        if (!selection.keys.remove(key)) {
            return false;
        }
        changed(key);
        return true;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        List<K> keys = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : keys) {
            rebind(key);
        }
        notifyObservers();
        return true;
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    private void changed(K key) {
        rebind(key);
        notifyObservers();
    }

    private void rebind(K key) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    private void notifyObservers() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /**
     * The library's predicate also declares canSetStateAtPosition and canSelectMultiple; here only
     * the key check exists.
     */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * selectionId and storage go unused, so nothing is saved or restored, and a missing
         * adapter is accepted; the library refuses a blank id or no adapter and uses both
         * arguments to keep the selection in saved instance state.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
        }
    }
}
