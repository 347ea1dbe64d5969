package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/** The platform's services that need no context: its (zlib) compression. */
public class PlatformServices {
    private static final PlatformServices instance = new PlatformServices();
    private final Compression compression = new Compression();

    public static PlatformServices getInstance() {
        return instance;
    }

    public Compression getCompression() {
        return compression;
    }

    /** zlib streams. */
    public static class Compression {
        /** The stream inflated; nowrap reads raw deflate data without the zlib header. */
        public InputStream inflate(InputStream in, boolean nowrap) throws IOException {
            if (in == null) {
                throw new IOException("no stream");
            }
            return new InflaterInputStream(in, new Inflater(nowrap));
        }
    }
}
