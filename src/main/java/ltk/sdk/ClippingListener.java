package ltk.sdk;

import com.jalnetec.nb.NBListener;

/**
 * Receives the clipping (its status and clipping id) that a clipping request's reply names.
 */
public interface ClippingListener extends NBListener {
    void onClipping(NameSource clipping, ReplyHandler handler);
}
