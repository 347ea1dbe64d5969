package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

/** Told of a network request's course: sent (or cancelled), progress, reply, failure, end. */
public interface RequestListener {
    void onSent(NetworkRequest request);

    void onProgress(NetworkRequest request, int progress);

    void onResponse(NetworkRequest request, XmlNode reply);

    void onFailed(NetworkRequest request, NBException error);

    void onFinished(NetworkRequest request);
}
