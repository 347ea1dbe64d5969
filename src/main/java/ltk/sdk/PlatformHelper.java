package ltk.sdk;

/** The helper for the device's API level that PlatformHelperFactory loads. */
public interface PlatformHelper {
}
