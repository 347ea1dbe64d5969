package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/** The caller's handle on a file-set request, released once the request has ended. */
public interface RequestTracker extends LaneInformation2 {
    void release();
}
