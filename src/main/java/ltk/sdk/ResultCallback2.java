package ltk.sdk;

import com.jalnetec.nb.BaseListener;

/**
 * {@link ResultCallback2} interface receives the results of a request.
 */
public interface ResultCallback2 extends BaseListener {

	/**
	 * Passes the result to the {@link ResultCallback2}, along with a request status.
	 * 
	 * @param result The {@link ResultData} instance.
	 * @param requestStatus The {@link RequestStatus} request status.
	 */
	void onResult(ResultData result, RequestStatus requestStatus);
}
