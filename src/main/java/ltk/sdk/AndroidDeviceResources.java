/*
 * Builds one shared device description from the OS name and the carrier name read from the
 * telephony service on first request. Later calls return that instance, and release clears it so
 * the next getInstance reads the carrier again.
 */
package ltk.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalnetec.pal.core.DeviceInfo;
import com.jalnetec.pal.data.DeviceResources;

/** The device the platform runs on: its OS and carrier; one shared instance. */
class AndroidDeviceResources extends DeviceInfo implements DeviceResources {
    private static AndroidDeviceResources instance;

    private AndroidDeviceResources(String carrier) {
        super(com.evridor.common.internal.NbiConfig.OS_NAME, carrier);
    }

    static synchronized AndroidDeviceResources getInstance(Context context) {
        if (instance == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a telephony service the carrier is the empty string.
            instance = new AndroidDeviceResources(tm == null ? "" : tm.getNetworkOperatorName());
        }
        return instance;
    }

    public void release() {
        synchronized (AndroidDeviceResources.class) {
            // Clears only when this is still the shared instance, so releasing an older instance
            // leaves a newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
