package ltk.sdk;

/**
 * A source of fixes that reports to a FixListener and can be stopped.
 */
public interface LocationSource {

	void stop();

	Fix getFix();

	boolean isActive();

	void setListener(FixListener l);
}
