/*
 * NBListener told the file name, status and result when an upload completes.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;

public interface UploadListener extends NBListener {
	public void uploadComplete(String fileName, int status, UploadResult result);
}
