package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

/**
 * An exchange with the server whose outcome goes, as it comes, to the listener that made it (the
 * load-image and search requests); it can be canceled.
 */
public abstract class RelayedRequest extends AbstractRequest {
    private final RequestListener listener;
    private volatile boolean canceled;

    protected RelayedRequest(RequestListener listener) {
        this.listener = listener;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean cancel() {
        canceled = true;
        return super.cancel();
    }

    @Override
    public void onSent(NetworkRequest req) {
        listener.onSent(this);
    }

    @Override
    public void onProgress(NetworkRequest req, int progress) {
        listener.onProgress(this, progress);
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        listener.onResponse(this, reply);
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        listener.onFailed(this, e);
    }

    @Override
    public void onFinished(NetworkRequest req) {
        listener.onFinished(this);
    }
}
