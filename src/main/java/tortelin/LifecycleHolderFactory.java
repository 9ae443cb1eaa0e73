/*
 * Builds a LifecycleHolder bound to a fragment's lifecycle and registers every listener from a set
 * with it. Each get call pulls a fresh fragment and listener set from the two providers and checks
 * both against null. It then reads the fragment's lifecycle (getLifecycle), checks it under
 * the label fragment.lifecycle, and only then builds the holder on it.
 */
package tortelin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder;

import dagger.internal.Factory;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleHolderFactory implements Factory {
    
    public final PlaceholderObject module;
    
    public final Provider<Fragment> fragmentProvider;
    
    public final Provider<Set<ActivityLifecycleListener>> lifecyclesProvider;
    
    public LifecycleHolderFactory(PlaceholderObject module, Provider<Fragment> fragmentProvider, Provider<Set<ActivityLifecycleListener>> lifecyclesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.lifecyclesProvider = lifecyclesProvider;
    }
    
    @Override
    public Object get() {
        final PlaceholderObject module = this.module;
        final Fragment fragment = this.fragmentProvider.get();
        final Iterable<ActivityLifecycleListener> lifecycles = this.lifecyclesProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(lifecycles, "lifecycles");
        final Lifecycle lifecycle = fragment.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "fragment.lifecycle");
        final LifecycleHolder holder = new LifecycleHolder(lifecycle);
        // Listeners are added one at a time in the set's iteration order; an empty set gives a
        // holder with no listeners added.
        final Iterator<ActivityLifecycleListener> iterator = lifecycles.iterator();
        while (iterator.hasNext()) {
            holder.addLifecycle(iterator.next());
        }
        return holder;
    }
}
