/*
 * Singleton supplier whose get reads the shared registry's sizeLimit and narrows it from long to
 * int. Values beyond int range are truncated.
 */
package tortelin;

public final class SizeSupplier implements ProviderFn {
  public static final ProviderFn INSTANCE;

  @Override
  public final Object get() {
    Key<Long> key = Keys.SIZE_LIMIT;
    return (int)AppRegistry.shared.get().sizeLimit();
  }

  static {
    SizeSupplier instance = new SizeSupplier();
    INSTANCE = instance;
  }
}
