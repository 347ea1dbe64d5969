package ltk.sdk;

/**
 * The monitor the binary event log is written under, so the fields of one event are never mixed
 * with another thread's.
 */
public final class LogLock {

    private LogLock() {
    }
}
