package ltk.sdk;

import android.content.Context;

/**
 * Where a navigation session keeps its files: the app's cache directory.
 */
public class AndroidFileStorage {

    private final Context context;

    public AndroidFileStorage(Context context) {
        this.context = context;
    }
}
