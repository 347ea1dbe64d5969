package ltk.sdk;

/**
 * The platform's thread pool (as PlatformAccess hands it out); it also holds the device's last fix.
 */
public interface ThreadPool {

    /** The newest fix the device's location providers last had, or null (OwnerLocationListener's fallback). */
    Fix getLastFix();
}
