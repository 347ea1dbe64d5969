package ltk.sdk;

import com.jalnetec.nb.NBListener;

/** Told of a metadata request: its course, and the reply. */
public interface MetadataListener extends NBListener {
    void handleResponse(MetadataResponse response, RequestHandler sender);
}
