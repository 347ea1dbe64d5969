package ltk.sdk;

/**
 * The platform's description of the display (as PlatformAccess hands it out).
 */
public interface DisplayInfo {
}
