package ltk.sdk;

/**
 * Holds a position fix together with its state.
 * A source of fixes that reports to a FixListener and can be stopped.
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

	void stop();

	Fix getFix();

	void setListener(FixListener l);
}
