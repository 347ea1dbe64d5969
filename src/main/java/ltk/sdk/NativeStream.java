/*
 * An OutputStream that appends to a file only while the NativeQALog reports that it is recording.
 * The file is opened in append mode on the first recorded write and stays open until close or
 * reset. pause and resume only switch the log, so bytes written while paused are dropped, not
 * buffered. toByteArray flushes the stream and reads the whole file back, and reset truncates the
 * file.
 */
package ltk.sdk;

import com.jalnetec.jni.NativeQALog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The QA log's file at a path: bytes written are appended to it while the native QA log records,
 * and dropped while it is paused.
 */
class NativeStream extends OutputStream {
    private final File file;
    private final NativeQALog log;
    /**
     * Null until the first recorded write and again after close, so flush and close do nothing on
     * a stream that has never written and may be called more than once.
     */
    private FileOutputStream out;

    NativeStream(String path, NativeQALog log) {
        this.file = new File(path);
        this.log = log;
    }

    private FileOutputStream open() throws IOException {
        if (out == null) {
            // Append mode keeps what the file already holds when the stream is reopened after a
            // close.
            out = new FileOutputStream(file, true);
        }
        return out;
    }

    @Override
    public void write(int b) throws IOException {
        if (log.isRecording()) {
            open().write(b);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (log.isRecording()) {
            open().write(b, off, len);
        }
    }

    @Override
    public void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }

    void pause() {
        log.pause();
    }

    void resume() {
        log.resume();
    }

    /** Empties the file. */
    void reset() {
        try {
            close();
            // Opening the file with append false truncates it to zero bytes; an IOException is
            // logged as a warning and not thrown.
            new FileOutputStream(file, false).close();
        } catch (IOException e) {
            Logger.logException(e, 1048576L, Logger.LEVEL_WARNING);
        }
    }

    /** The bytes the file holds. */
    int length() {
        return (int) file.length();
    }

    byte[] toByteArray() throws IOException {
        flush();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1; a file that does not exist
                // yields an empty array.
                for (int n; (n = in.read(buffer)) > 0;) {
                    data.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        }
        return data.toByteArray();
    }
}
