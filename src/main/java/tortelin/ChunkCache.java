/*
 * Groups three BoundedCache instances, each constructed with 256, and a 32-slot Chunk array; it
 * holds state only and has no behaviour.
 */
package tortelin;

public class ChunkCache {
    
    public BoundedCache<Frame> primaryCache = new BoundedCache<>(256);
    public BoundedCache<Frame> secondaryCache = new BoundedCache<>(256);
    public BoundedCache<Chunk> tertiaryCache = new BoundedCache<>(256);
    
    public Chunk[] slots = new Chunk[16*2];
}
