/*
 * Stand-in for the app's navigation/search server (test scope, see README.md): one
 * POST of the app. It reads the request fields and their element trees with the project's own
 * codec (net.io.PacketInputStream/ContentStream, io.stream.TpsDecodingSource and
 * DecompressingSource, tps.TpsDocumentParser, xml.XmlNode) and writes one reply packet a field
 * in the same framing (ltk.sdk.ByteWriter, xml.PacketEncoder): [int32 code][flags][type][document].
 * Each answer is computed from the request by Answers and the data file.
 */
package stub.server;

import com.jalnetec.io.stream.ByteSource;
import com.jalnetec.io.stream.DecompressingSource;
import com.jalnetec.io.stream.FilterByteSource;
import com.jalnetec.io.stream.TpsDecodingSource;
import com.jalnetec.net.io.ContentStream;
import com.jalnetec.net.io.PacketInputStream;
import com.jalnetec.tps.CompressionSupport;
import com.jalnetec.tps.TpsDocumentParser;
import com.jalnetec.xml.PacketEncoder;
import com.jalnetec.xml.XmlNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ltk.sdk.ByteWriter;

final class Protocol {

    /** Name of the identity field that leads every post. */
    static final String IDENTITY = "iden!";

    /** Reply type byte of an error stream (TpsResponse reads the rest raw). */
    static final int TYPE_ERROR = 0xFF;

    private final StubServer server;

    Protocol(StubServer server) {
        this.server = server;
    }

    /** One request field: its name (the request's target) and content. */
    private static final class Field {
        final String name;
        final byte[] content;

        Field(String name, byte[] content) {
            this.name = name;
            this.content = content;
        }
    }

    /** Reads the fields of a post in the framing ByteWriter writes (and PacketReceiver reads). */
    private static List<Field> readFields(byte[] body) {
        List<Field> out = new ArrayList<>();
        PacketInputStream in = new PacketInputStream(new ByteArrayInputStream(body));
        int pos = 0;
        while (pos < body.length) {
            int header = in.readByte() & 0xFF;
            int nameSize = 1 + (header & 0x3F);
            int sizeBytes = 1 + (header >>> 6);
            String name = new String(in.readBytes(nameSize), java.nio.charset.StandardCharsets.UTF_8);
            int size = 0;
            for (byte b : in.readBytes(sizeBytes)) {
                size = (size << 8) | (b & 0xFF);
            }
            out.add(new Field(name, in.readBytes(size)));
            pos += 1 + nameSize + sizeBytes + size;
        }
        return out;
    }

    /** The whole reply of a post: one packet for each request field, receipts as asked. */
    byte[] answer(byte[] body, Map<String, String> headers) {
        List<Field> fields = readFields(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteWriter writer = new ByteWriter(out);
        int requests = 0;
        byte[] identity = null;
        for (Field f : fields) {
            if (IDENTITY.equals(f.name)) {
                identity = f.content;
            } else {
                requests++;
            }
        }
        // replies_count counts one reply a request, and one more (the identity receipt) when the
        // client expects its compression to be acknowledged
        int expected = requests;
        String count = headers.get("replies_count");
        if (count != null) {
            expected = Integer.parseInt(count.trim());
        }
        boolean compressed = false;
        for (Field f : fields) {
            if (!IDENTITY.equals(f.name) && f.content.length > 0 && (f.content[0] & 1) != 0) {
                compressed = true;
            }
        }
        // answer in the template library the client wrote with (its id leads each document)
        String[] templates = server.templates();
        for (Field f : fields) {
            if (!IDENTITY.equals(f.name) && f.content.length >= 6) {
                templates = library(f.content, 2);
                break;
            }
        }
        try {
            if (expected > requests) {
                XmlNode receipt = new XmlNode("iden-receipt");
                receipt.setUint("size", identity == null ? 0 : identity.length);
                receipt.setString("compression", compressed ? "zlib" : "none");
                writer.encode(IDENTITY, packet(receipt, templates, compressed));
            }
            for (Field f : fields) {
                if (IDENTITY.equals(f.name)) {
                    continue;
                }
                writer.encode(f.name, answerField(f, f.content.length >= 6 ? library(f.content, 2) : templates));
            }
        } catch (com.jalnetec.protocol.stream.EncodeException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private byte[] answerField(Field f, String[] templates) {
        if (f.content.length < 3) {
            return errorStream("empty request " + f.name);
        }
        byte flags = f.content[0];
        XmlNode query;
        try {
            query = decode(f.content, templates);
        } catch (RuntimeException e) {
            return errorStream("request not readable: " + e.getMessage());
        }
        // <query><TYPE-query .../></query>
        XmlNode inner = query.getChildCount() > 0 ? query.getChild(0) : query;
        String name = inner.getName();
        String type = name.endsWith("-query") ? name.substring(0, name.length() - "-query".length()) : name;
        XmlNode doc = new Answers(server).answer(type, f.name, inner);
        return packet(doc, templates, (flags & 1) != 0);
    }

    /**
     * The library a document was written against, from its leading id: this server's library, or
     * none (id 0: every name written out, as a client without the asset writes).
     */
    private String[] library(byte[] b, int off) {
        int id = ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
        String[] own = server.templates();
        return id == 0 && PacketEncoder.templateId(own) != 0 ? null : own;
    }

    /** [flags][request id][PacketEncoder bytes] back to the element tree. */
    static XmlNode decode(byte[] content, String[] templates) {
        PacketInputStream pin = new PacketInputStream(new ByteArrayInputStream(content));
        ContentStream cs = new ContentStream(pin, content.length);
        byte flags = cs.readByte();
        cs.readByte(); // request id
        FilterByteSource tps = new TpsDecodingSource(cs, templates);
        ByteSource src = tps;
        if ((flags & 1) != 0) {
            CompressionSupport.prepare(tps);
            src = new DecompressingSource(tps);
        }
        return TpsDocumentParser.parse(templates, src);
    }

    /** One reply's content: code, flags (bit 0 compressed), type, then the encoded document. */
    static byte[] packet(XmlNode doc, String[] templates, boolean compress) {
        PacketEncoder enc = new PacketEncoder(new PacketEncoder.Settings(templates, compress));
        try {
            enc.add(doc);
            byte[] d = enc.toByteArray();
            byte[] out = new byte[6 + d.length];
            // code 0: answered
            out[4] = (byte) (compress ? 1 : 0);
            out[5] = 0;
            System.arraycopy(d, 0, out, 6, d.length);
            return out;
        } finally {
            enc.close();
        }
    }

    /** An error stream: type 255, the rest is the raw error text. */
    private static byte[] errorStream(String text) {
        byte[] t = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] out = new byte[6 + t.length];
        out[3] = 2;
        out[5] = (byte) TYPE_ERROR;
        System.arraycopy(t, 0, out, 6, t.length);
        return out;
    }
}
