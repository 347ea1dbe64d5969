package ltk.sdk;

import java.io.File;
import java.io.IOException;

/**
 * A store (by name) kept as files in one directory (path ending in "/"). A clean store starts empty: the files
 * left in the directory are deleted.
 */
abstract class BaseFileStore {
    protected final String directory;
    protected boolean isOpen;

    BaseFileStore(String directory, String name, boolean isClean) throws IOException {
        this.directory = directory;
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        if (isClean) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        isOpen = true;
    }
}
