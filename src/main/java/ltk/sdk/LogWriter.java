package ltk.sdk;

/**
 * The platform's log writer (as PlatformAccess hands it out).
 */
public interface LogWriter {
}
