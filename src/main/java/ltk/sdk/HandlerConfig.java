package ltk.sdk;

/**
 * The settings a platform request handler is created with (as PlatformAccess hands it out).
 */
public interface HandlerConfig {
}
