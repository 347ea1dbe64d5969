/*
 * Picks a PlatformHelper implementation by the device's API level and creates it by reflection.
 * Thresholds are tested from newest to oldest, so a device at API level 9 passes the FROYO check
 * (8) but not the HONEYCOMB check (11) and gets ltksdk.ayn.
 */
package ltk.sdk;

import android.os.Build;

/**
 * A factory to return the appropriate Android-version-specific
 * implementation of {@link PlatformHelper}.
 */
public class PlatformHelperFactory {
    public static PlatformHelper createPlatformHelper() throws ClassNotFoundException,
    IllegalAccessException, InstantiationException {
        PlatformHelper helper;
        Integer sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            // Each named class needs a public no-argument constructor, or the declared reflection
            // exceptions reach the caller.
            helper = (PlatformHelper) Class.forName(
                    "ltksdk.asp").newInstance();
        } else if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            helper = (PlatformHelper) Class.forName(
                    "ltksdk.ayn").newInstance();
        } else if (sdkVersion >= Build.VERSION_CODES.ECLAIR) {
            helper = (PlatformHelper) Class.forName(
                    "ltksdk.dw").newInstance();
        } else {
            helper = (PlatformHelper) Class.forName(
                    "ltksdk.awr").newInstance();
        }
        return helper;
    }
}
