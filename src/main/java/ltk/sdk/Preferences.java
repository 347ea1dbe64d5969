package ltk.sdk;

/**
 * The platform's stored preferences (as PlatformAccess hands it out).
 */
public interface Preferences {
}
