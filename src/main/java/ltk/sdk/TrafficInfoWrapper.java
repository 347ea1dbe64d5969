package ltk.sdk;

import com.evridor.common.data.TrafficEvent;
import com.jalnetec.nb.data.RawTrafficEvent;
import com.evridor.common.traffic.TrafficInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The traffic of a route (its incidents and delay) as traffic information for the SDK's callers.
 */
public class TrafficInfoWrapper extends TrafficInformation {

    private final RawTrafficData data;

    public TrafficInfoWrapper(RawTrafficData data) {
        this.data = data;
    }

    public RawTrafficData getInternalObject() {
        return data;
    }

    public List getTrafficEvents() {
        List events = new ArrayList();
        RawTrafficEvent[] raw = data.getRawEvents();
        for (int i = 0; i < raw.length; i++) {
            events.add(new TrafficEvent(raw[i]));
        }
        return events;
    }
}
