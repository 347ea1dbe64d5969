/*
 * Wraps an output stream and passes each write, flush and close straight to it without buffering;
 * SocketConnectionBase returns socket output through it.
 */
package ltk.sdk;

import java.io.IOException;
import java.io.OutputStream;

public class ForwardingOutputStream extends OutputStream {
    private OutputStream delegate;

    public ForwardingOutputStream(OutputStream delegate) {
        this.delegate = delegate;
    }

    public void close() throws IOException {
        delegate.close();
    }

    public void flush() throws IOException {
        delegate.flush();
    }

    public void write(int oneByte) throws IOException {
        delegate.write(oneByte);
    }

    public void write(byte[] buffer) throws IOException {
        delegate.write(buffer);
    }

    /**
     * Offset and count are checked by the delegate, not here.
     */
    public void write(byte[] buffer, int offset, int count) throws IOException {
        delegate.write(buffer, offset, count);
    }

}
