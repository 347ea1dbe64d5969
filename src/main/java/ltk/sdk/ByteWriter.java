package ltk.sdk;

import com.jalnetec.protocol.stream.EncodeException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes named fields in the framing that PacketReceiver reads: one header byte (low six bits the
 * name length minus one, top two bits the size-field length minus one), the name, the content
 * size big-endian in that many bytes, then the content.
 */
public class ByteWriter {
    private OutputStream out;

    public ByteWriter(OutputStream out) {
        this.out = out;
    }

    /** Writes one field and returns the number of bytes it took. */
    public int encode(String name, byte[] data) throws EncodeException {
        if (out == null) {
            throw new EncodeException("writer closed");
        }
        byte[] nameBytes;
        try {
            nameBytes = name.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new EncodeException("bad name", e);
        }
        if (nameBytes.length < 1 || nameBytes.length > 64) {
            throw new EncodeException("field name must take 1 to 64 bytes: " + name);
        }
        int size = data == null ? 0 : data.length;
        int sizeBytes = size <= 0xFF ? 1 : size <= 0xFFFF ? 2 : size <= 0xFFFFFF ? 3 : 4;
        try {
            out.write(((sizeBytes - 1) << 6) | (nameBytes.length - 1));
            out.write(nameBytes);
            for (int i = sizeBytes - 1; i >= 0; i--) {
                out.write(size >>> (8 * i));
            }
            if (size > 0) {
                out.write(data);
            }
        } catch (IOException e) {
            throw new EncodeException("field write failed", e);
        }
        return 1 + nameBytes.length + sizeBytes + size;
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignore) {
            }
            out = null;
        }
    }
}
