/*
 * Collection contract for untyped objects: adding, removing, membership, size and emptiness
 * checks, clearing, enumeration, and access to the first and last element.
 */
package ltk.sdk;

import java.util.Enumeration;

public interface ObjectStore
{
    public abstract boolean addElement(Object obj);
    public abstract void clear();
    public abstract boolean contains(Object obj);
    public abstract Enumeration elements();
    public abstract Object first();
    public abstract boolean isEmpty();
    public abstract Object last();
    public abstract boolean removeElement(Object obj);
    public abstract int size();
}
