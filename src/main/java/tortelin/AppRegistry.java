/*
 * A settings registry and its keys, as SizeSupplier, CountProvider and TimestampProvider read
 * them: one shared AppRegistry instance holds a count, a timestamp and a size limit.
 */
package tortelin;

import java.util.concurrent.atomic.AtomicReference;

/** A value supplier; implementers override either get() or provide(). */
interface ProviderFn {
    default Object get() {
        return provide();
    }

    default Object provide() {
        return get();
    }
}

/** A named settings key. */
final class Key<T> {
    final String name;

    Key(String name) {
        this.name = name;
    }
}

final class Keys {
    static final Key<Long> SIZE_LIMIT = new Key<>("size_limit");
}

final class PreferenceKey<T> {
    final String name;

    PreferenceKey(String name) {
        this.name = name;
    }
}

final class PreferenceKeys {
    static final PreferenceKey<Long> LONG_PREFERENCE = new PreferenceKey<>("long_preference");
}

/** The settings registry: one shared instance holding a count, a timestamp and a size limit. */
final class AppRegistry {
    static final AtomicReference<AppRegistry> shared = new AtomicReference<>(new AppRegistry());
    static final Companion Companion = new Companion();

    long count;
    long timestamp;
    long sizeLimit;

    long getCount() {
        return count;
    }

    long getTimestamp() {
        return timestamp;
    }

    long sizeLimit() {
        return sizeLimit;
    }

    static final class Companion {
        AppRegistry getInstance() {
            return shared.get();
        }
    }
}
