/*
 * Receives positions as a double plus a double array, numbered events, events with a message, and
 * Announcement data; event numbers 10001 and 10002 are given names.
 */
package ltk.sdk;

public interface PositionListener
{

    public abstract void onPosition(double d, double ad[]);

    public abstract void onEvent(int i);

    public abstract void onEventMessage(int i, String s);

    public abstract void onData(Announcement data);

    public static final int EVENT_POSITION_CHANGED = 10001;
    public static final int EVENT_STATUS_CHANGED = 10002;
}
