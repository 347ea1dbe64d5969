package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.Pair;

import java.util.Vector;

/**
 * One place in a sync exchange: its id (the server's, or the device's for a place the server does
 * not know yet), the time of its last change, the place itself and extra pairs (favorite name,
 * order, search filter). Operation 1 adds or replaces, 2 updates, 3 removes.
 */
public class SyncItem {
    public static final byte OP_ADD = 1;
    public static final byte OP_UPDATE = 2;
    public static final byte OP_REMOVE = 3;

    private final String id;
    private final byte operation;
    private final EventContainer content;
    private final long timestamp;
    private final boolean deviceId;
    private final Vector pairs = new Vector();

    /** A place to send or that the server sent. */
    public SyncItem(EventContainer content, String id, long timestamp, boolean deviceId) {
        this(OP_ADD, content, id, timestamp, deviceId);
    }

    /** The removal of the place the server knows under id. */
    public SyncItem(String id) {
        this(OP_REMOVE, null, id, 0, false);
    }

    SyncItem(byte operation, EventContainer content, String id, long timestamp, boolean deviceId) {
        this.operation = operation;
        this.content = content;
        this.id = id;
        this.timestamp = timestamp;
        this.deviceId = deviceId;
    }

    public String getId() {
        return id;
    }

    public Byte getOperation() {
        return Byte.valueOf(operation);
    }

    public EventContainer getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** True when the id is the device's own. */
    public boolean isDeviceId() {
        return deviceId;
    }

    public void addPair(Pair pair) {
        pairs.addElement(pair);
    }

    public int getPairCount() {
        return pairs.size();
    }

    public Pair getPair(int index) {
        return (Pair) pairs.elementAt(index);
    }
}
