package ltk.sdk;

/**
 * The platform's settings (as PlatformAccess hands it out).
 */
public interface Settings {
}
