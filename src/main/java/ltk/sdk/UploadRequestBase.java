/*
 * Routes the request's network callbacks into handle* hooks for an upload. Each on* override
 * forwards to one handle* method, and that method's default passes the call back to the
 * superclass's on* version. writeTo fills the query, and handleComplete takes the reply.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

/**
 * An upload to the server ("upload-query"): the subclass writes its part in writeTo and hears of
 * the exchange through the handle* calls, one for each network callback.
 */
public abstract class UploadRequestBase extends AbstractRequest {
    protected final UploadSession session;

    protected UploadRequestBase(UploadSession session) {
        this.session = session;
    }

    public abstract void writeTo(XmlNode post);

    public abstract void handleComplete(NetworkRequest request, XmlNode reply);

    @Override
    public void addQueryParams(XmlNode query) {
        writeTo(query);
    }

    @Override
    protected String getType() {
        return "upload";
    }

    /**
     * Called from onSent; by default it runs the superclass's onSent.
     */
    public void handleCancelled(NetworkRequest request) {
        super.onSent(request);
    }

    public void handleProgress(NetworkRequest request, int progress) {
        super.onProgress(request, progress);
    }

    public void handleError(NetworkRequest request, NBException error) {
        super.onFailed(request, error);
    }

    /**
     * Called from onFinished; by default it runs the superclass's onFinished.
     */
    public void handleTimeout(NetworkRequest request) {
        super.onFinished(request);
    }

    /**
     * Each override calls a handle* method, and the handle* defaults call super.on*, not this.on*,
     * so the default path does not loop back here.
     */
    @Override
    public void onSent(NetworkRequest request) {
        handleCancelled(request);
    }

    @Override
    public void onProgress(NetworkRequest request, int progress) {
        handleProgress(request, progress);
    }

    @Override
    public void onResponse(NetworkRequest request, XmlNode reply) {
        handleComplete(request, reply);
    }

    @Override
    public void onFailed(NetworkRequest request, NBException error) {
        handleError(request, error);
    }

    @Override
    public void onFinished(NetworkRequest request) {
        handleTimeout(request);
    }
}
