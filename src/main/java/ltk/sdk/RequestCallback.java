package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;

/** Told of a datastore request's course and of what it stored, retrieved or deleted. */
public interface RequestCallback extends NBListener {
    void onStored(DataResult result, LaneInformation2 request);

    void onRetrieved(DataResult result, LaneInformation2 request);

    void onDeleted(DataResult result, LaneInformation2 request);
}
