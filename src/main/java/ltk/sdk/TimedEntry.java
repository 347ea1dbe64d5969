/*
 * Named value with usage tracking. Creation counts as the first access, and touch updates the
 * last-access time and adds one to the access count.
 */
package ltk.sdk;

public class TimedEntry
{
    String name;
    Object value;
    /**
     * Fixed at construction and also used as the first lastAccess value.
     */
    final long createdAt;
    long lastAccess;
    int accessCount;
    long expiry;
    int index;
    boolean flagged = false;

    public TimedEntry(String name, Object value)
    {
        this.name = name;
        this.value = value;
        this.createdAt = System.currentTimeMillis();
        this.lastAccess = createdAt;
        this.accessCount = 1;
    }

    void touch()
    {
        this.lastAccess = System.currentTimeMillis();
        this.accessCount++;
    }
    public void setExpiry(long expiry)
    {
        this.expiry = expiry;
    }

    public Object getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }

}
