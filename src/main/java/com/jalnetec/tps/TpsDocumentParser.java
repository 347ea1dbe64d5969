/*
 * Turns a decompressed byte stream into an XmlNode tree. parse reads the root element, and each
 * element reads its name, its typed attributes and its children recursively. Names are either
 * written inline or given as a 1-based index into a template list, which parseTemplates builds
 * from text. Every count and length is a varint bounded by MAX_LENGTH, and nesting is bounded by
 * MAX_DEPTH.
 */
package com.jalnetec.tps;

import com.jalnetec.io.stream.ByteSource;
import com.jalnetec.io.stream.StreamException;
import com.jalnetec.xml.XmlNode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Reads one element tree in the form com.jalnetec.xml.PacketEncoder writes (after the template
 * check and decompression, which the stream layers below do).
 */
public final class TpsDocumentParser {
    /**
     * 16 * 1024 * 1024 = 16777216, the largest count or byte length any varint may give.
     */
    private static final int MAX_LENGTH = 16 * 1024 * 1024;
    private static final int MAX_DEPTH = 256;

    private TpsDocumentParser() {
    }

    public static XmlNode parse(String[] templates, ByteSource source) throws TpsFormatException, TpsReadException {
        try {
            return readElement(templates, source, 0);
        } catch (TpsFormatException e) {
            // TpsFormatException is itself a StreamException, so it is rethrown first to keep it
            // from being wrapped as a read failure.
            throw e;
        } catch (StreamException e) {
            throw new TpsReadException("document read failed: " + e.getMessage(), e);
        }
    }

    /**
     * The template library as the asset holds it: UTF-8 text, one name a line; blank lines and
     * lines starting with '#' are skipped.
     */
    public static String[] parseTemplates(byte[] body) {
        if (body == null) {
            // A null template list leaves readName able to take only inline names (index 0).
            return null;
        }
        String text;
        try {
            text = new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        ArrayList<String> names = new ArrayList<String>();
        // Both \n and \r\n endings split. For example, "# c\r\nroad\n\n lane " gives ["road",
        // "lane"].
        for (String line : text.split("\r?\n")) {
            String s = line.trim();
            if (s.length() > 0 && !s.startsWith("#")) {
                names.add(s);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    private static XmlNode readElement(String[] templates, ByteSource in, int depth) {
        // The root is read at depth 0, so 257 levels (0 to 256) are accepted.
        if (depth > MAX_DEPTH) {
            throw new TpsFormatException("document nested too deep");
        }
        XmlNode e = new XmlNode(readName(templates, in));
        int attrs = readLength(in);
        for (int i = 0; i < attrs; i++) {
            String name = readName(templates, in);
            byte type = in.readByte();
            // Only types from TYPE_STRING to TYPE_BINARY inclusive are accepted; the type byte is
            // read before the value's length.
            if (type < XmlNode.TYPE_STRING || type > XmlNode.TYPE_BINARY) {
                throw new TpsFormatException("unknown attribute type " + type);
            }
            byte[] value = in.readBytes(readLength(in));
            e.setAttribute(name, type, value);
        }
        int children = readLength(in);
        for (int i = 0; i < children; i++) {
            e.addChild(readElement(templates, in, depth + 1));
        }
        return e;
    }

    private static String readName(String[] templates, ByteSource in) {
        int index = readLength(in);
        // Index 0 means that a length and UTF-8 bytes follow. Index n of 1 or more names
        // templates[n - 1], so index 3 reads templates[2].
        if (index == 0) {
            byte[] b = in.readBytes(readLength(in));
            try {
                return new String(b, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        if (templates == null || index > templates.length) {
            throw new TpsFormatException("name index " + index + " outside the template library");
        }
        return templates[index - 1];
    }

    private static int readLength(ByteSource in) {
        int value = 0;
        // Each byte gives 7 bits, low bits first, and a set high bit means more follow; at most 5
        // bytes are read. For example, bytes 0x96 0x01 give 22 | (1 << 7) = 150.
        for (int shift = 0; shift < 35; shift += 7) {
            int b = in.readByte() & 0xFF;
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                // A fifth byte shifted by 28 can reach the sign bit, and the negative check
                // catches that.
                if (value < 0 || value > MAX_LENGTH) {
                    throw new TpsFormatException("length " + value + " out of range");
                }
                return value;
            }
        }
        throw new TpsFormatException("varint too long");
    }
}
