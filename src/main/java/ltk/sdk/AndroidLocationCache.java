/*
 * Keeps one cache object per name in a static map, each backed by the private preferences file of
 * that name, so repeated requests for a name share one instance.
 */
package ltk.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/** A named location cache, one shared instance a name, kept in the app's preferences under that name. */
class AndroidLocationCache implements CacheStore {
    private static final HashMap<String, AndroidLocationCache> instances = new HashMap<String, AndroidLocationCache>();
    private final SharedPreferences prefs;

    private AndroidLocationCache(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized because the static map is not thread-safe.
     */
    static synchronized AndroidLocationCache getInstance(Context context, String name) {
        AndroidLocationCache c = instances.get(name);
        if (c == null) {
            c = new AndroidLocationCache(context, name);
            instances.put(name, c);
        }
        return c;
    }

    public void clear() {
        // apply writes the emptied file in the background, so the call returns before the disk is
        // updated.
        prefs.edit().clear().apply();
    }

    public boolean isPersistent() {
        return true;
    }
}
