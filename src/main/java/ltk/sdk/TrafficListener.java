package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;

/** Told of a traffic search's course and given its results. */
public interface TrafficListener extends NBListener {
    void onResults(TrafficInformation results, LaneInformation2 request);
}
