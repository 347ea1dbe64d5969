package ltk.sdk;

import com.jalnetec.nb.data.RawTrafficEvent;

/**
 * The traffic of a route as the route reply gives it: the incidents on it and the delay they
 * add.
 */
public class RawTrafficData {

    private final RawTrafficEvent[] events;
    private final int delay;

    public RawTrafficData(RawTrafficEvent[] events, int delay) {
        this.events = events;
        this.delay = delay;
    }

    public RawTrafficEvent[] getRawEvents() {
        return events;
    }

    /** Seconds of delay on the route. */
    public int getDelay() {
        return delay;
    }
}
