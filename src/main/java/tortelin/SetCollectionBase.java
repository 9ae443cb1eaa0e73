/*
 * The base LinkedSetCollector builds on: a supplier of fresh collections made for an owner.
 */
package tortelin;

import java.util.Collection;

/** The owner a collection supplier is made for; only a type here. */
interface SetOwner {
}

/** A supplier of fresh collections for an owner. */
abstract class SetCollectionBase {
    final SetOwner owner;
    final Object extra;

    SetCollectionBase(SetOwner owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    public abstract Collection newCollection();
}
