package ltk.sdk;

import com.jalnetec.nb.NBException;

/**
 * Callback interface for responses and exceptions.
 */

public interface RequestCallback2 {

	/**
	 * Invoked with the layer when the request is successful.
	 */
	public void onRequestComplete(ServiceRequest request, LayerSpec layer);

	/**
	 * Invoked with the exception when an error occurs.
	 */
	public void onRequestError(ServiceRequest request, NBException ex);

}
