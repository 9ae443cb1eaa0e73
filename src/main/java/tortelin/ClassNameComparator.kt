/*
 * Orders routers by their runtime class name, and any other type fails the cast.
 */
package tortelin

class ClassNameComparator<T> : Comparator<T> {
    override fun compare(object1: T, object2: T): Int {
        return compareValues((object1 as Router).javaClass.name,
            (object2 as Router).javaClass.name);
    }
}
