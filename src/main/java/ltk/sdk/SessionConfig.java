package ltk.sdk;

/**
 * The settings a platform session is created with (as PlatformAccess hands it out).
 */
public interface SessionConfig {
}
