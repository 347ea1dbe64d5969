package com.jalnetec.xml;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Encodes element trees into the protocol's binary form (read back by
 * com.jalnetec.tps.TpsDocumentParser):
 * <pre>
 * packet  = templateId(4 bytes, big-endian) payload
 * payload = document            (settings.compress false)
 *         | 0x01 zlib(document) (settings.compress true; java.util.zip Deflater)
 * element = name varint(attributeCount) attribute* varint(childCount) element*
 * attribute = name type(1 byte) varint(length) value
 * name    = varint(i + 1)                   the i-th name of the template library
 *         | 0x00 varint(length) UTF-8 bytes  a name the library lacks
 * </pre>
 * Varints are unsigned, seven bits a byte, low bits first. Attribute types and value forms are
 * those of XmlNode.
 */
public class PacketEncoder {

    /** What an encoder needs from its session: the template library and whether to compress. */
    public static class Settings {
        public final String[] templates;
        public final boolean compress;

        public Settings(String[] templates, boolean compress) {
            this.templates = templates;
            this.compress = compress;
        }
    }

    private final Settings settings;
    private final HashMap<String, Integer> nameIndex = new HashMap<String, Integer>();
    private final ArrayList<XmlNode> documents = new ArrayList<XmlNode>();
    private byte[] encoded;

    public PacketEncoder(Settings settings) {
        this.settings = settings == null ? new Settings(null, false) : settings;
        String[] t = this.settings.templates;
        if (t != null) {
            for (int i = 0; i < t.length; i++) {
                if (!nameIndex.containsKey(t[i])) {
                    nameIndex.put(t[i], i);
                }
            }
        }
    }

    public void add(XmlNode document) {
        documents.add(document);
        encoded = null;
    }

    public int getSize() {
        return encode().length;
    }

    public void writeTo(byte[] target, int offset) {
        byte[] b = encode();
        System.arraycopy(b, 0, target, offset, b.length);
    }

    public byte[] toByteArray() {
        return encode().clone();
    }

    public void close() {
        documents.clear();
        encoded = null;
    }

    private byte[] encode() {
        if (encoded != null) {
            return encoded;
        }
        ByteArrayOutputStream doc = new ByteArrayOutputStream();
        for (XmlNode d : documents) {
            writeElement(doc, d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int id = templateId(settings.templates);
        out.write(id >>> 24);
        out.write(id >>> 16);
        out.write(id >>> 8);
        out.write(id);
        if (settings.compress) {
            out.write(1);
            try {
                DeflaterOutputStream z = new DeflaterOutputStream(out);
                doc.writeTo(z);
                z.close();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            out.write(doc.toByteArray(), 0, doc.size());
        }
        encoded = out.toByteArray();
        return encoded;
    }

    private void writeElement(ByteArrayOutputStream out, XmlNode e) {
        writeName(out, e.getName());
        int n = e.getAttributeCount();
        writeVarint(out, n);
        for (int i = 0; i < n; i++) {
            writeName(out, e.getAttributeName(i));
            out.write(e.getAttributeType(i));
            byte[] v = e.getAttributeValue(i);
            writeVarint(out, v.length);
            out.write(v, 0, v.length);
        }
        int c = e.getChildCount();
        writeVarint(out, c);
        for (int i = 0; i < c; i++) {
            writeElement(out, e.getChild(i));
        }
    }

    private void writeName(ByteArrayOutputStream out, String name) {
        Integer i = nameIndex.get(name);
        if (i != null) {
            writeVarint(out, i + 1);
        } else {
            out.write(0);
            byte[] b = XmlNode.utf8(name);
            writeVarint(out, b.length);
            out.write(b, 0, b.length);
        }
    }

    static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** CRC-32 of the template names joined by newlines; 0 for no library. */
    public static int templateId(String[] templates) {
        if (templates == null || templates.length == 0) {
            return 0;
        }
        CRC32 crc = new CRC32();
        for (int i = 0; i < templates.length; i++) {
            if (i > 0) {
                crc.update('\n');
            }
            byte[] b = XmlNode.utf8(templates[i]);
            crc.update(b, 0, b.length);
        }
        return (int) crc.getValue();
    }
}
