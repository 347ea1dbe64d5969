package ltk.sdk;

import com.jalnetec.nb.data.RawTrafficEvent;

/**
 * The traffic of a route as the route reply gives it: the incidents on it and the delay they
 * add.
 */
public class RawTrafficData {

    private final RawTrafficEvent[] events;
    private final int delay;
    private final String name;

    public RawTrafficData(RawTrafficEvent[] events, int delay, String name) {
        this.events = events;
        this.delay = delay;
        this.name = name;
    }

    public RawTrafficEvent[] getRawEvents() {
        return events;
    }

    /** Name of the traffic: the first incident's description, or null. */
    public String getName() {
        return name;
    }

    /** Seconds of delay on the route. */
    public int getDelay() {
        return delay;
    }
}
