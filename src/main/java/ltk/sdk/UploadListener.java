package ltk.sdk;

import com.jalnetec.nb.search.SearchResponseBase;

/**
 * Callback for a finished upload. It also inherits the search-response callbacks.
 */
public interface UploadListener extends SearchResponseBase {
	public void uploadComplete(String paramString, int paramInt, UploadResult paramUploadResult);
}
