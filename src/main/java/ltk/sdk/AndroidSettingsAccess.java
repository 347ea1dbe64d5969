package ltk.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The platform's stored preferences, one shared instance on the app's preference file "nbpal". */
class AndroidSettingsAccess implements Preferences {
    private static AndroidSettingsAccess instance;
    private SharedPreferences prefs;

    private AndroidSettingsAccess(Context context) {
        prefs = context.getSharedPreferences("nbpal", Context.MODE_PRIVATE);
    }

    static synchronized AndroidSettingsAccess getInstance(Context context, PlatformConfig config) {
        if (instance == null) {
            instance = new AndroidSettingsAccess(context);
        }
        return instance;
    }

    /** Drops the shared instance; the next getInstance opens the preferences again. */
    void close() {
        synchronized (AndroidSettingsAccess.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
