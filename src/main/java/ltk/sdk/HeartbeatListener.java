package ltk.sdk;

/** Called about once a second by the runtime, to check for stalled work. */
public interface HeartbeatListener {
    void checkHeartbeats();
}
