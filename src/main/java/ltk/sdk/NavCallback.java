/*
 * Callback methods a client implements to receive errors, completion with a success flag, batches,
 * notifications and map updates.
 */
package ltk.sdk;

public interface NavCallback {
	public void onError(java.lang.String tracker);

	public void onComplete(java.lang.String completionData, boolean success,
			java.lang.String tracker);

	public void onBatch(java.lang.String[] tracker);

	public void onNotify(boolean type, java.lang.String code,
			java.lang.String title);

	public void onUpdate(MapUpdate update);
}
