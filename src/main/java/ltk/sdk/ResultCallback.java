/*
 * Receives a status flag with its message, and an array of result keys.
 */
package ltk.sdk;

public interface ResultCallback {

	public void onStatus(boolean good, String status);
	public void onResults(RequestKey[] keys );
	
}
