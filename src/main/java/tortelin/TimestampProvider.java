/*
 * Exposes one shared ProviderFn. Each provide call reads the timestamp from whatever instance
 * AppRegistry.Companion returns at that moment, so nothing is cached here.
 */
package tortelin;

public final class TimestampProvider implements ProviderFn {
    
    public static final ProviderFn INSTANCE;
    
    static {
        INSTANCE = new TimestampProvider();
    }
    
    @Override
    public final Object provide() {
        final PreferenceKey<Long> key = PreferenceKeys.LONG_PREFERENCE;
        return AppRegistry.Companion.getInstance().getTimestamp();
    }
}
