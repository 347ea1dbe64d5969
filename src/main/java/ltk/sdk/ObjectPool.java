/*
 * Contract for a pool of tasks and objects: plain adding, adding with a timeout or a value,
 * membership, removal (optionally with a timeout), release, clear, flush, reset and close.
 */
package ltk.sdk;

public interface ObjectPool
{

    public abstract void reset();

    public abstract void add(Object obj);

    public abstract boolean contains(Task task);

    public abstract boolean addWithTimeout(Task task, long l);

    public abstract boolean addWithValue(Task task, Object obj);

    public abstract void clear();

    public abstract boolean remove(Task task);

    public abstract boolean removeWithTimeout(Task task, long l);

    public abstract void close();

    public abstract void release(Task task);

    public abstract void flush();
}
