/*
 * Hands out one lazily created clock shared by every caller; the context and config arguments play
 * no part in creating it.
 */
package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.time.Clock;

/** The platform's clock, one shared instance. */
class AndroidClock implements Clock {
    private static AndroidClock instance;

    static synchronized AndroidClock getInstance(Context context, PlatformConfig config) {
        if (instance == null) {
            instance = new AndroidClock();
        }
        return instance;
    }
}
