/*
 * Specializes SetCollectionBase so that each collection it creates is a LinkedHashSet, which drops
 * duplicates and keeps insertion order.
 */
package tortelin;

import java.util.Collection;
import java.util.LinkedHashSet;

public class LinkedSetCollector extends SetCollectionBase {
    
    public LinkedSetCollector(SetOwner setOwner) {
        super(setOwner, null);
    }
    
    @Override
    public Collection newCollection() {
        return new LinkedHashSet();
    }
}
