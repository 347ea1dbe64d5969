package ltk.sdk;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A stream that, when asked to, closes what it reads from as soon as the end is reached. */
class AutoReleaseInputStream extends FilterInputStream {
    private final boolean autoRelease;

    AutoReleaseInputStream(InputStream in, boolean autoRelease) {
        super(in);
        this.autoRelease = autoRelease;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b < 0) {
            ended();
        }
        return b;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        int n = super.read(buf, off, len);
        if (n < 0) {
            ended();
        }
        return n;
    }

    private void ended() throws IOException {
        if (autoRelease) {
            close();
        }
    }
}
