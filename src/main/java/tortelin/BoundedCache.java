/*
 * The cache types ChunkCache groups: a cache of at most capacity entries, and the frames and chunks
 * it holds.
 */
package tortelin;

/** A cache of at most capacity entries; ChunkCache only creates them. */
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
