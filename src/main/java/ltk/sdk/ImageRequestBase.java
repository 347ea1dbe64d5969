package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

/**
 * One "load-image" exchange with the server for an image source; the subclass writes the
 * query, the outcome goes to the listener that made it.
 */
public abstract class ImageRequestBase extends AbstractRequest {
    private final RequestListener listener;
    private volatile boolean canceled;

    protected ImageRequestBase(ImageSource source, RequestListener listener) {
        this.listener = listener;
    }

    public abstract void writeTo(XmlNode query);

    @Override
    protected String getType() {
        return "load-image";
    }

    @Override
    public void addQueryParams(XmlNode query) {
        writeTo(query);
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
