/*
 * Fetches one image at a time for a LoadImageTask: load starts a LoadImageRequest2 that reports
 * back to this object, and the binary "image" element of the reply reaches the task's sink as a
 * CouponImageSource. The request field marks the current fetch, and callbacks from any other
 * request are ignored, so a cancelled or replaced fetch never reaches the sink.
 */
package ltk.sdk;

import com.evridor.common.internal.LTKRequestForwarder;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NbSession;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * Loads images for a task: sends a load-image request for the URL and hands the
 * image of the reply to the task's sink.
 */
public class RouteResponse implements RequestListener {
    private final LoadImageTask task;
    private LoadImageRequest2 request;
    private boolean inProgress;

    public RouteResponse(LoadImageTask task, NbSession session) {
        this.task = task;
    }

    public synchronized void load(ImageUrl url) {
        inProgress = true;
        // Replacing the request here makes replies to an earlier load stale, so they fail the
        // identity check in onResponse and onFailed.
        request = new LoadImageRequest2(url, this);
        request.start();
    }

    public synchronized void cancelRequest() {
        if (inProgress && request != null) {
            request.cancel();
            // Clearing the field also makes any late callback from the cancelled request count as
            // stale.
            request = null;
        }
        inProgress = false;
    }

    public boolean isRequestInProgress() {
        return inProgress;
    }

    @Override
    public void onSent(NetworkRequest request) {
    }

    @Override
    public void onProgress(NetworkRequest request, int progress) {
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        synchronized (this) {
            // The check runs under the same lock as load and cancelRequest, but the event is sent
            // after that lock is released.
            if (((ImageRequestBase) req).isCanceled() || req != request) {
                return;
            }
            inProgress = false;
        }
        task.getSink().sendEvent(new CouponImageSource(ElementUtil.getBinary(reply, "image")), this);
    }

    @Override
    public void onFailed(NetworkRequest request, NBException error) {
        if (request != this.request) {
            return;
        }
        inProgress = false;
        // the sink of a LoadImageRequest forwards the error to its listener
        if (task.getSink() instanceof LTKRequestForwarder) {
            ((LTKRequestForwarder) task.getSink()).onRequestError(error, null);
        }
    }

    @Override
    public void onFinished(NetworkRequest request) {
        if (request == this.request) {
            inProgress = false;
        }
    }
}
