/*
 * Empty abstract base class, generic over a key type K.
 */
package tortelin;

public abstract class KeyedBase<K> {

}
