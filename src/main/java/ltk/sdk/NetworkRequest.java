/*
 * Declares what the transport needs from a request: its target, a send that writes it to the
 * output, and an id it can set and match replies against. It also covers query and configuration
 * XML, active and pending state with timing for timeout checks, the queue and native handle it
 * belongs to, and the callbacks for results, progress, errors, timeout and cancel.
 */
package ltk.sdk;

import com.jalnetec.jni.NativeRequest;
import com.jalnetec.nb.NBException;
import com.jalnetec.net.io.TransportException;
import com.jalnetec.xml.XmlNode;

import java.util.Vector;

/** A request as the transport sees it: its bytes, id, timing and the events it is told of. */
public interface NetworkRequest {
    String getTarget();

    void send(TransactionOutput output) throws TransportException;

    byte getRequestId();

    void setRequestId(byte id);

    boolean matchesRequestId(byte id);

    XmlNode buildQuery();

    XmlNode getOrCreateConfig();

    void enableFlag();

    void disableFlag();

    boolean isActive();

    boolean isPending();

    void markSent();

    void resetTimes();

    int getTimeoutMillis();

    boolean isTimedOut(long referenceTime);

    void reportProgress(float progress);

    Vector getQueue();

    void setQueue(Vector queue);

    NativeRequest getNativeRequest();

    void setNativeRequest(NativeRequest nativeRequest);

    void onResult(OperationResult result);

    void onResponse(OperationResult result);

    void onProgressChanged(OperationResult result);

    void onConnectionError(NBException e);

    void onInternalError(NBException e);

    void onTimeout();

    void onCancel();
}
