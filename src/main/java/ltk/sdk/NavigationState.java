package ltk.sdk;

/**
 * NavigationState is an abstraction of a navigation session.
 */
public interface NavigationState {

	/**
	 * Interface fields are implicitly public static final status values.
	 */
	final int STATE_IDLE = 0;
	final int STATE_ACTIVE = 1;
	final int STATE_DONE = 2;

	public int getStatusCode();

	public void start();

	public void stop();

	public boolean isRunning();

	public String getName();

	public String getDescription();

	public boolean isComplete();

	public int getProgress();

	public Fix2 getLocation();

	public PositionFix getRoute();

}
