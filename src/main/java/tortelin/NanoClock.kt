/*
 * Clock whose nowNanos reads System.nanoTime, a monotonic source for measuring intervals rather
 * than wall-clock time.
 */
package tortelin

public object NanoClock : Clock() {
    public override fun nowNanos(): Long = System.nanoTime()
}
