/*
 * Callback that receives a Labeled result together with a RequestListener4.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;

public interface ResultListener6 extends NBListener {
    void onResult(Labeled labeled, RequestListener4 listener);
}
