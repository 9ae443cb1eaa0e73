package tortelin;

public final class CountProvider implements ProviderFn {
    
    public static final ProviderFn INSTANCE;
    
    static {
        INSTANCE = new CountProvider();
    }
    
    @Override
    public final Object provide() {
        final PreferenceKey<Long> key = PreferenceKeys.LONG_PREFERENCE;
        return AppRegistry.Companion.getInstance().getCount();
    }
}
