package ltk.sdk;

/**
 * A platform session (as PlatformAccess hands it out).
 */
public interface Session {
}
