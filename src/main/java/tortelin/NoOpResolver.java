/*
 * Exposes one shared instance whose resolve ignores the fallback argument too, so callers get null
 * even when they pass a fallback.
 */
package tortelin;

/**
 * A {@link StringResolver} that never resolves anything and always returns {@code null}.
 */
public final class NoOpResolver implements StringResolver{
    
    public static final StringResolver INSTANCE = new NoOpResolver();
    
    @Override
    public final String resolve(String key, String fallbackValue) {
        return null;
    }
}
