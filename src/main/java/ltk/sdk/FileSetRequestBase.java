/*
 * Base request that asks for a list of file sets and relays the network request's life cycle to a
 * listener together with a tracker. Each callback first runs the superclass handling. The sent,
 * failed and finished callbacks then notify the listener and release the tracker. Progress is only
 * forwarded, so the tracker stays held until one of those three calls arrives.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.core.fileset.FileSetDescriptor;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBListener;

public abstract class FileSetRequestBase extends AbstractRequest {
    protected NBListener listener;
    protected FileSetDescriptor[] fileSets;
    protected RequestTracker tracker;

    protected FileSetRequestBase(NBListener listner,
        FileSetDescriptor[] fileSets,
        RequestTracker tracker) {
        this.listener = listner;
        this.fileSets = fileSets;
        this.tracker = tracker;
    }

    @Override
    public void addQueryParams(XmlNode queryElement) {
        // Adds one fileset-request element per descriptor, holding that descriptor's name. An
        // empty array adds nothing, and a null array throws NullPointerException.
        for (int i = 0; i < fileSets.length; ++i) {
            XmlNode element = new XmlNode("fileset-request");
            ElementUtil.setString(element, "name",
                fileSets[i].getName());
            queryElement.addChild(element);
        }
    }

    @Override
    public void onSent(NetworkRequest request) {
        super.onSent(request);
        listener.onRequestCancelled(tracker);
        tracker.release();
    }

    @Override
    public void onProgress(NetworkRequest request, int progress) {
        super.onProgress(request, progress);
        listener.onRequestProgress(progress, tracker);
    }

    @Override
    public void onFailed(NetworkRequest request, NBException exception) {
        super.onFailed(request, exception);
        listener.onRequestError(exception, tracker);
        tracker.release();
    }

    @Override
    public void onFinished(NetworkRequest request) {
        super.onFinished(request);
        listener.onRequestTimedOut(tracker);
        tracker.release();
    }
}
