package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.data.Storage;

import java.io.File;

/** The app's private files directory as the platform's storage. */
class AndroidStorage implements Storage {
    private File root;

    AndroidStorage(Context context) {
        root = context.getFilesDir();
    }

    public synchronized void close() {
        root = null;
    }
}
