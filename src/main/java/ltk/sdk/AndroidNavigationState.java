package ltk.sdk;

import android.content.Context;

import java.io.File;

/**
 * The platform's persistent cache: a directory "nbcache" in the app's files, kept across runs,
 * one shared instance.
 */
class AndroidNavigationState implements CacheStore {
    private static AndroidNavigationState instance;
    private final File dir;

    private AndroidNavigationState(Context context) {
        dir = new File(context.getFilesDir(), "nbcache");
        dir.mkdirs();
    }

    static synchronized AndroidNavigationState getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidNavigationState(context);
        }
        return instance;
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public boolean isPersistent() {
        return true;
    }

    /** Drops the shared instance; the files stay. */
    void close() {
        synchronized (AndroidNavigationState.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
