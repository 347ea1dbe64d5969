/*
 * Wraps an input stream and forwards each call, including mark, reset and skip, unchanged to it,
 * adding no buffering or state of its own; SocketConnectionBase hands out socket input through it.
 */
package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

public class ForwardingInputStream extends InputStream {
    private InputStream delegate;

    /**
     * The delegate is not checked; a null one makes every later call throw NullPointerException.
     */
    public ForwardingInputStream(InputStream delegate) {
        this.delegate = delegate;
    }

    public int available() throws IOException {
        return delegate.available();
    }

    public void close() throws IOException {
        delegate.close();
    }

    public void mark(int readlimit) {
        delegate.mark(readlimit);
    }

    public boolean markSupported() {
        return delegate.markSupported();
    }

    public int read() throws IOException {
        return delegate.read();
    }

    public int read(byte[] buffer) throws IOException {
        return delegate.read(buffer);
    }

    public int read(byte[] buffer, int offset, int len) throws IOException {
        return delegate.read(buffer, offset, len);
    }

    /**
     * Whether reset succeeds is decided by the delegate.
     */
    public synchronized void reset() throws IOException {
        delegate.reset();
    }

    public long skip(long n) throws IOException {
        return delegate.skip(n);
    }

}
