/*
 * Java-visible helpers the decompiled Dagger leftovers (SetUnionProvider, LifecycleHolderFactory)
 * call: Dagger's InstanceFactory and its HashMap sizing, and Kotlin's parameter null checks. Dagger
 * keeps the sizing private, so it is written here; the null checks are Kotlin's own Intrinsics.
 */
package tortelin;

import kotlin.jvm.internal.Intrinsics;

/** dagger.internal.InstanceFactory: a factory that always gives the one instance it holds. */
final class ImmutableSets {
    static <T> ValueSupplier<T> of(T instance) {
        return () -> instance;
    }
}

/** Dagger's DaggerCollections.calculateHashMapCapacity: a capacity that holds n entries without a resize. */
final class CapacityUtil {
    static int capacityFor(int n) {
        if (n < 3) {
            return n + 1;
        }
        return n < (1 << 30) ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}

/** kotlin.jvm.internal.Intrinsics' null checks under the names the leftovers call. */
final class NullChecks {
    static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
