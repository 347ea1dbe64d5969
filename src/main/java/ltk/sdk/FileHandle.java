package ltk.sdk;

import com.jalnetec.pal.file.PalFile;

import java.io.File;

/** A file of the device's file system, by path. */
class FileHandle implements PalFile {
    private final File file;

    FileHandle(String path) {
        file = new File(path);
    }

    public String getName() {
        return file.getPath();
    }

    public boolean exists() {
        return file.exists();
    }
}
