package ltk.sdk;

/**
 * The platform's HTTP connector (as PlatformAccess hands it out).
 */
public interface HttpConnector {
}
