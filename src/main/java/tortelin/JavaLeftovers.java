/*
 * Java-visible stand-ins for the outside types the tree's Java leftovers (clusters F and H:
 * ExecutorFactory, LinkedSetCollector, SizeSupplier, CountProvider, TimestampProvider, ChunkCache,
 * UnmonitoredFunction, InternalPlatformFunctions, NoOpResolver) name. Their libraries are unknown or
 * not served (a settings SDK, a script engine, a cache, a multimap supplier); Java cannot see Kotlin
 * typealiases, so these are classes. Only the members the callers use are here.
 */
package tortelin;

import android.os.Build;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Owner of a collection supplier (origin unknown); only a type here. */
interface SetOwner {
}

/** A supplier of fresh collections for an owner (origin unknown). */
abstract class SetCollectionBase {
    final SetOwner owner;
    final Object extra;

    SetCollectionBase(SetOwner owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    public abstract Collection newCollection();
}

/** A value supplier; implementers override either get() or provide(). */
interface ProviderFn {
    default Object get() {
        return provide();
    }

    default Object provide() {
        return get();
    }
}

/** A named settings key (settings SDK of unknown origin). */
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

/** The settings registry of that SDK: one shared instance holding a count, a timestamp and a size limit. */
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

/** A cache of at most capacity entries (origin unknown); ChunkCache only creates them. */
final class BoundedCache<T> {
    final int capacity;

    BoundedCache(int capacity) {
        this.capacity = capacity;
    }
}

final class Frame {
}

final class Chunk {
}

/** A value of a small script engine (origin unknown). */
class ScriptValue {
    static final ScriptValue EMPTY = new ScriptValue(null);

    final Object value;

    ScriptValue(Object value) {
        this.value = value;
    }
}

interface ScriptScope {
}

/** A named script function with properties of its own. */
abstract class ScriptFunction extends ScriptValue {
    final String name;
    final Map<String, ScriptValue> properties = new HashMap<>();

    ScriptFunction(String name) {
        super(null);
        this.name = name;
    }

    public abstract ScriptValue call(ScriptScope scope, List<ScriptValue> arguments);
}

final class IsAndroidFunction extends ScriptFunction {
    IsAndroidFunction() {
        super("isAndroid");
    }

    @Override
    public ScriptValue call(ScriptScope scope, List<ScriptValue> arguments) {
        return new ScriptValue(Boolean.TRUE);
    }
}

final class GetVersionFunction extends ScriptFunction {
    GetVersionFunction() {
        super("getVersion");
    }

    @Override
    public ScriptValue call(ScriptScope scope, List<ScriptValue> arguments) {
        return new ScriptValue(Build.VERSION.SDK_INT);
    }
}

/** Resolves a string by key, or gives the fallback. */
interface StringResolver {
    String resolve(String key, String fallbackValue);
}
