package ltk.sdk;

/**
 * Holds a position fix together with its state.
 */
public interface LocationSource {
    public void setPosition(Fix pos);

    public Fix getPosition();

    public int getStatus();

    public long getTimeMillis();

    public boolean isActive();

    public boolean isValid();

    public int getCount();

    public void clear();
}
