package ltk.sdk;

/**
 * The platform's thread pool (as PlatformAccess hands it out).
 */
public interface ThreadPool {
}
