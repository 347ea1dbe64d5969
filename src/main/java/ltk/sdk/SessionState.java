/*
 * Contract for a session with a timestamp, options, a numeric state from STATE_IDLE (0) to
 * STATE_DONE (4), a readiness check, a transition driven by a boolean, and a Vector of items.
 */
package ltk.sdk;

import java.util.Vector;

public interface SessionState
{

    public abstract long getTimestamp();

    public abstract void setOptions(SessionOptions options);

    public abstract boolean transition(boolean flag);

    public abstract int getState();

    public abstract boolean isReady();

    public abstract Vector getItems();

    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DONE = 4;
}
