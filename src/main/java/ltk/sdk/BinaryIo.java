package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.Pair;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads and writes the values that stored places, filters and lists are made of.
 * Strings are written with a presence flag, so null survives a round trip. Vector elements carry
 * a tag for their class: strings and pairs.
 */
public class BinaryIo {

    private static final byte TAG_STRING = 1;
    private static final byte TAG_PAIR = 2;

    public static void writeString(DataOutputStream out, String value) throws IOException {
        writeOptionalString(out, value);
    }

    public static String readString(DataInputStream in) throws IOException {
        return readOptionalString(in);
    }

    public static void writeOptionalString(DataOutputStream out, String value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    public static String readOptionalString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    /**
     * A null vector is written as an empty one.
     *
     * @throws IOException for an element that is neither a String nor a Pair
     */
    public static void writeVector(DataOutputStream out, Vector value) throws IOException {
        int size = value == null ? 0 : value.size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            Object element = value.elementAt(i);
            if (element instanceof String) {
                out.writeByte(TAG_STRING);
                out.writeUTF((String) element);
            } else if (element instanceof Pair) {
                out.writeByte(TAG_PAIR);
                ((Pair) element).serialize(out);
            } else {
                throw new IOException("can't write vector element " + element);
            }
        }
    }

    public static Vector readVector(DataInputStream in) throws IOException {
        int size = in.readInt();
        Vector result = new Vector(Math.max(size, 1));
        for (int i = 0; i < size; i++) {
            byte tag = in.readByte();
            if (tag == TAG_STRING) {
                result.addElement(in.readUTF());
            } else if (tag == TAG_PAIR) {
                result.addElement(Pair.read(in));
            } else {
                throw new IOException("unknown vector element tag " + tag);
            }
        }
        return result;
    }

    /**
     * A null place is written as absent and read back as null.
     */
    public static void writeEntity(DataOutputStream out, EventContainer value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            value.serialize(out);
        }
    }

    public static EventContainer readEntity(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        EventContainer result = new EventContainer();
        result.deserialize(in);
        return result;
    }
}
