package ltk.sdk;

import com.jalnetec.nb.NBListener;

import ltk.sdk.RequestListener;

/**
 * The interface to receive the data result of a successful service request.
 */
public interface ResultListener3 extends NBListener {
	/**
	 * Handles the data results for a given request.
	 * @param items the response items
	 * @param info information related to this service request
	 */
	public void onResult(ItemCollection items, RequestInfo info);
}
