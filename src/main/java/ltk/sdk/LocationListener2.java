package ltk.sdk;

/**
 * Listener that is notified of location updates and location errors.
 */
public interface LocationListener2 {
	/**
	 * Called for each update, with the accuracy passed as a string.
	 */
	public void onLocationUpdate(LocationInfo location, String accuracy);

	public boolean isEnabled();

	public boolean isActive();

	public void refresh();

	public long getTimestamp();

	public void onLocationError(int reason);

	public Fix getFix();

}
