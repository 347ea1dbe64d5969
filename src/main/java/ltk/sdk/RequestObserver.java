/*
 * Callbacks for a request tied to a DataSession: response, error, cancel, timeout and progress.
 * Errors arrive with a Payload, and the other four with AutoPinParams.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;

public interface RequestObserver extends NBListener {
    void onResponse(AutoPinParams params, DataSession session);

    void onError(Payload payload, DataSession session);

    void onCancel(AutoPinParams params, DataSession session);

    void onTimeout(AutoPinParams params, DataSession session);

    void onProgress(AutoPinParams params, DataSession session);
}
