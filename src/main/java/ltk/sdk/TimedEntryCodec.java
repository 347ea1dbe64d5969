/*
 * Serializes a timed entry whose value is a byte array into one record, and reads it back. encode
 * writes the name as modified UTF-8, then the expiry as an eight-byte long, then the value's
 * length and its bytes; decode reads the same fields in the same order.
 */
package ltk.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A TimedEntry with a byte[] value as one record: its name, expiry and value. */
public class TimedEntryCodec {
    public static byte[] encode(TimedEntry entry) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The value must be a byte array; any other value makes this cast throw, and encode
            // does not catch that.
            byte[] value = (byte[]) entry.value;
            out.writeUTF(entry.name);
            out.writeLong(entry.expiry);
            out.writeInt(value.length);
            out.write(value);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entry, or null when the record is no encoded entry. */
    public static TimedEntry decode(byte[] record) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
            String name = in.readUTF();
            long expiry = in.readLong();
            byte[] value = new byte[in.readInt()];
            in.readFully(value);
            TimedEntry entry = new TimedEntry(name, value);
            entry.setExpiry(expiry);
            return entry;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
