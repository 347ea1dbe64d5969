package ltk.sdk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Another name of the SDK log, used for request and navigation events: every text call goes to
 * {@link Logger}. Subclasses also write binary events (a type, the payload size and fixed-width
 * fields) into the in-memory event log, under {@link LogLock}.
 */
public class Log2 extends Logger {

    /** Bytes of events kept at most; a full log starts over. */
    private static final int MAX_BYTES = 64 * 1024;

    protected static final EventWriter writer = new EventWriter();

    /** Starts an event of the given type whose fields take size bytes. */
    protected static void beginEvent(short type, int size) throws IOException {
        writer.begin(type, size);
    }

    /** Ends the event begun last; its fields must have filled the size it was begun with. */
    protected static void endEvent() throws IOException {
        writer.end();
    }

    /** Logs a position fix of navigation. */
    public static void logGpsFix(GpsFix fix) {
        logMessage("gps fix " + fix.getLatitude() + "," + fix.getLongitude() + " heading " + fix.getHeading()
                + " speed " + fix.getSpeed() + " time " + fix.getTime());
    }

    /** Writes the fields of binary events. */
    protected static final class EventWriter {
        private final ByteArrayOutputStream log = new ByteArrayOutputStream();
        private ByteArrayOutputStream event;
        private DataOutputStream out;
        private short type;
        private int size;

        void begin(short type, int size) {
            this.type = type;
            this.size = size;
            this.event = new ByteArrayOutputStream(size);
            this.out = new DataOutputStream(event);
        }

        void end() throws IOException {
            if (event.size() != size) {
                throw new IOException("event " + type + " has " + event.size() + " bytes, not " + size);
            }
            if (log.size() + size + 14 > MAX_BYTES) {
                log.reset();
            }
            DataOutputStream head = new DataOutputStream(log);
            head.writeShort(type);
            head.writeLong(System.currentTimeMillis());
            head.writeInt(size);
            event.writeTo(log);
            event = null;
        }

        public void write(byte v) throws IOException {
            out.writeByte(v);
        }

        public void write(short v) throws IOException {
            out.writeShort(v);
        }

        public void write(int v) throws IOException {
            out.writeInt(v);
        }

        public void write(double v) throws IOException {
            out.writeDouble(v);
        }

        /** The text in UTF-8, cut or zero-padded to width bytes. */
        public void write(String v, int width) throws IOException {
            byte[] b = v == null ? new byte[0] : v.getBytes(StandardCharsets.UTF_8);
            byte[] f = new byte[width];
            System.arraycopy(b, 0, f, 0, Math.min(b.length, width));
            out.write(f);
        }
    }
}
