/*
 * Declares one release operation that implementers must provide.
 */
package tortelin;

public interface Releasable {
  void release();
}
