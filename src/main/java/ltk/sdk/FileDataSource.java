package ltk.sdk;

import com.jalnetec.pal.file.PalDataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a file by path, or a stream already open (an asset). */
class FileDataSource implements PalDataSource {
    private final String path;
    private InputStream stream;

    FileDataSource(String path) {
        this.path = path;
    }

    FileDataSource(InputStream stream) {
        this.path = null;
        this.stream = stream;
    }

    /** The asset's stream can be read once; a file is opened anew on each call. */
    public InputStream openStream() throws IOException {
        if (path != null) {
            return new FileInputStream(path);
        }
        if (stream == null) {
            throw new IOException("asset stream already taken");
        }
        InputStream s = stream;
        stream = null;
        return s;
    }
}
