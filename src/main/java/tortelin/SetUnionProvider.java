/*
 * Merges values from single-value providers and from collection providers into one unmodifiable
 * set on every get call. get fetches all collections first so it can size the HashSet for the
 * total element count, then adds the single values, then the collection elements. Duplicates
 * collapse, and any null value fails the call. The Builder creates the two provider lists, and
 * build passes those same list objects to the new provider.
 */
package tortelin;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SetUnionProvider<T> implements Factory {
    
    public static final Factory<Set<Object>> EMPTY_SET;
    
    public final List<Provider<T>> singleProviders;
    
    public final List<Provider<Collection<T>>> collectionProviders;
    
    static {
        EMPTY_SET = InstanceFactory.create(Collections.emptySet());
    }
    
    private SetUnionProvider(List<Provider<T>> singleProviders, List<Provider<Collection<T>>> collectionProviders) {
        this.singleProviders = singleProviders;
        this.collectionProviders = collectionProviders;
    }
    
    public static <T> Builder<T> builder(int singleCount, int collectionCount) {
        return new Builder<T>(singleCount, collectionCount);
    }
    
    @Override
    public Object get() {
        // n starts at the number of single providers and grows by each collection's size; for
        // example, 2 single providers and collections of sizes 3 and 0 give n = 5, an upper bound
        // because duplicates only shrink the set.
        int n = this.singleProviders.size();
        final ArrayList<Collection<T>> list = new ArrayList<Collection<T>>(this.collectionProviders.size());
        for (int i = 0, size = this.collectionProviders.size(); i < size; ++i) {
            final Collection<T> collection = this.collectionProviders.get(i).get();
            n += collection.size();
            list.add(collection);
        }
        final Set<T> set = new HashSet<T>(CapacityUtil.capacityFor(n));
        for (int j = 0, size2 = this.singleProviders.size(); j < size2; ++j) {
            final T t = this.singleProviders.get(j).get();
            // A null from any provider throws NullPointerException here, after earlier values were
            // already added, so no set is returned.
            Objects.requireNonNull(t);
            set.add(t);
        }
        for (int k = 0, size3 = list.size(); k < size3; ++k) {
            final Iterator<T> iterator = list.get(k).iterator();
            while (iterator.hasNext()) {
                final T t2 = iterator.next();
                Objects.requireNonNull(t2);
                set.add(t2);
            }
        }
        return Collections.unmodifiableSet(set);
    }
    
    public static final class Builder<T>
    {
        public final List<Provider<T>> singleProviders;
        
        public final List<Provider<Collection<T>>> collectionProviders;
        
        private Builder(int singleCount, int collectionCount) {
            // A count of 0 yields Collections.emptyList(), which rejects additions, so a builder
            // made with count 0 cannot hold providers of that kind.
            this.singleProviders = (List<Provider<T>>) (List) ((singleCount == 0) ? Collections.emptyList() : new ArrayList(singleCount));
            this.collectionProviders = (List<Provider<Collection<T>>>) (List) ((collectionCount == 0) ? Collections.emptyList() : new ArrayList(collectionCount));
        }
        
        public SetUnionProvider<T> build() {
            return new SetUnionProvider<T>(this.singleProviders, this.collectionProviders);
        }
    }
}
