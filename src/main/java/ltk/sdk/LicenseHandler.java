/*
 * Handles licence checks against the server. create validates the listener and context, and send
 * wraps a LicenseRequest in a LicenseQuery and starts it. Each of the query's outcomes, whether a
 * reply, failure, timeout or cancellation, first resets the handler's busy state and then calls
 * the matching listener method. cancelRequest and the reset are what free the handler for the next
 * send.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

/**
 * Sends one LicenseRequest at a time to the licence server and reports the granted features to
 * its LicenseListener. A refusal from the server reaches the listener as onRequestError.
 */
public class LicenseHandler implements LaneInformation2 {

    private final LicenseListener listener;
    private LicenseQuery request;
    private boolean inProgress;

    private LicenseHandler(LicenseListener listener) {
        this.listener = listener;
    }

    /**
     * Throws IllegalArgumentException for a null listener or for a null or invalid context. The
     * context is only checked, not kept.
     */
    public static LicenseHandler create(LicenseListener listener, NBContext ctx) {
        if (listener == null) {
            throw new IllegalArgumentException("License listener cannot be null");
        }
        if (ctx == null || !ctx.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new LicenseHandler(listener);
    }

    /**
     * A second send before the first ends throws IllegalStateException. The busy flag is set and
     * onRequestStart fires before start, so a reply arriving during start still finds the handler
     * busy and clears it.
     */
    public void send(LicenseRequest licenseRequest) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        request = new LicenseQuery(licenseRequest, this);
        inProgress = true;
        listener.onRequestStart(this);
        request.start();
    }

    public boolean isRequestInProgress() {
        return inProgress;
    }

    /**
     * inProgress is cleared even when no query is out, so a repeated call does no harm.
     */
    public void cancelRequest() {
        if (inProgress && request != null) {
            request.cancel();
            request = null;
        }
        inProgress = false;
    }

    /**
     * Every outcome of the query calls this before telling the listener, so a listener may send
     * the next request from inside its callback without hitting the busy check.
     */
    void reset() {
        inProgress = false;
        request = null;
    }

    /** The "license" query on the wire; its reply holds one "feature" child a granted feature. */
    static class LicenseQuery extends AbstractRequest {
        private final LicenseRequest licenseRequest;
        private final LicenseHandler handler;

        LicenseQuery(LicenseRequest licenseRequest, LicenseHandler handler) {
            this.licenseRequest = licenseRequest;
            this.handler = handler;
        }

        @Override
        public void addQueryParams(XmlNode query) {
            // type and language are always written, while key, feature and user-id are written
            // only when non-null.
            query.setInt("type", licenseRequest.getType());
            query.setString("language", licenseRequest.getLanguage());
            if (licenseRequest.getLicenseKey() != null) {
                query.setString("key", licenseRequest.getLicenseKey());
            }
            if (licenseRequest.getFeatureName() != null) {
                query.setString("feature", licenseRequest.getFeatureName());
            }
            if (licenseRequest.getUserId() != null) {
                query.setString("user-id", licenseRequest.getUserId());
            }
        }

        @Override
        public void onResponse(NetworkRequest req, XmlNode reply) {
            // Each feature child's "code" becomes one FeatureItem in a multi-mode group. A reply
            // with no feature children gives an empty group, which is still passed to onAuth
            // before onRequestComplete.
            SearchResultGroup features = new SearchResultGroup(SearchResultGroup.MODE_MULTI);
            for (Enumeration e = reply.getChildren("feature"); e.hasMoreElements();) {
                XmlNode feature = (XmlNode) e.nextElement();
                features.addItem(new FeatureItem(feature.getString("code")));
            }
            handler.reset();
            handler.listener.onAuth(features, handler);
            handler.listener.onRequestComplete(handler);
        }

        @Override
        public void onFailed(NetworkRequest req, NBException ex) {
            // The base class handles the failure first, then the handler is reset, then the
            // listener hears onRequestError.
            super.onFailed(req, ex);
            handler.reset();
            handler.listener.onRequestError(ex, handler);
        }

        @Override
        public void onFinished(NetworkRequest req) {
            // onFinished is reported to the listener as a timeout.
            super.onFinished(req);
            handler.reset();
            handler.listener.onRequestTimedOut(handler);
        }

        @Override
        public void onSent(NetworkRequest req) {
            // onSent is reported to the listener as a cancellation.
            super.onSent(req);
            handler.reset();
            handler.listener.onRequestCancelled(handler);
        }

        @Override
        protected String getType() {
            return "license";
        }
    }
}
