/*
 * Callback interface through which a finished operation delivers its ResultData.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;

public interface CompletionListener extends NBListener {
    void onComplete(ResultData result);
}
