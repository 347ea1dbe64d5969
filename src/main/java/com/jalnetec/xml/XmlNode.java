/*
 * Builds and reads a tree of named elements whose attributes pair a one-byte type tag with a byte
 * value, and renders the tree as indented text. Typed setters encode with bytes or utf8 and store
 * the matching tag; typed getters look the tag up and decode with number or text, converting
 * across numeric types where needed. Attributes keep their insertion order, and parent links stay
 * consistent because addChild detaches a node from its old parent before appending it. A missing
 * attribute makes the typed getters throw XmlException, while getAttribute returns null instead.
 */
package com.jalnetec.xml;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * One element of a protocol document: a name, typed attributes kept in the order they were set,
 * and ordered children. Attribute values are held as bytes in their wire form (big-endian numbers,
 * UTF-8 strings); the type tag tells how to read them.
 */
public class XmlNode {

    /**
     * The getters pick a decoding by these tags; appendTo prints "?" for a tag outside 0 to 6 and
     * dumps its bytes as hex.
     */
    public static final byte TYPE_STRING = 0;
    public static final byte TYPE_INT32 = 1;
    public static final byte TYPE_UINT32 = 2;
    public static final byte TYPE_UINT64 = 3;
    public static final byte TYPE_FLOAT = 4;
    public static final byte TYPE_DOUBLE = 5;
    public static final byte TYPE_BINARY = 6;

    /**
     * Indexed by type tag, so its order must match the TYPE_ constants above.
     */
    private static final String[] TYPE_NAMES = {"string", "int32", "uint32", "uint64", "float", "double", "binary"};

    private String name;
    private XmlNode parent;
    /**
     * Parallel lists: index i in all three describes one attribute, so every add, replace and
     * remove must touch all three at the same index to keep them aligned.
     */
    private final ArrayList<String> attrNames = new ArrayList<String>();
    private final ArrayList<byte[]> attrValues = new ArrayList<byte[]>();
    private final ArrayList<Byte> attrTypes = new ArrayList<Byte>();
    private final ArrayList<XmlNode> children = new ArrayList<XmlNode>();

    public XmlNode(String name) {
        this.name = name;
    }

    /** Creates the element and appends it to parent when parent is not null. */
    public XmlNode(String name, XmlNode parent) {
        this(name);
        if (parent != null) {
            parent.addChild(this);
        }
    }

    public String getName() {
        return name;
    }

    // ---- children

    /** Appends child; a child that has another parent is moved here. */
    public void addChild(XmlNode child) {
        if (child == null) {
            throw new IllegalArgumentException("null child");
        }
        // Removing the child from its old parent first keeps a node in only one children list when
        // nodes are attached through addChild.
        if (child.parent != null) {
            child.unlink();
        }
        child.parent = this;
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public XmlNode getChild(int index) {
        return children.get(index);
    }

    public XmlNode childAt(int index) {
        return getChild(index);
    }

    /** First child with this name, or null. */
    public XmlNode getChild(String childName) {
        for (XmlNode c : children) {
            if (c.name.equals(childName)) {
                return c;
            }
        }
        return null;
    }

    /** True when an attribute or a child of this name exists. */
    public boolean contains(String name) {
        return hasAttribute(name) || getChild(name) != null;
    }

    /** True when an attribute or a child of this name exists. */
    public boolean has(String name) {
        return contains(name);
    }

    /** All children with this name, in order. */
    public Enumeration getChildren(String childName) {
        // The matches are collected into a new list, so later changes to this element don't affect
        // the returned enumeration.
        ArrayList<XmlNode> out = new ArrayList<XmlNode>();
        for (XmlNode c : children) {
            if (c.name.equals(childName)) {
                out.add(c);
            }
        }
        return Collections.enumeration(out);
    }

    public Enumeration getChildren() {
        // A copy is enumerated, so adding or removing children while walking it does not disturb
        // the walk.
        return Collections.enumeration(new ArrayList<XmlNode>(children));
    }

    public Enumeration children() {
        return getChildren();
    }

    public XmlNode getParent() {
        return parent;
    }

    public XmlNode parentNode() {
        return parent;
    }

    /** Detaches this element from its parent. */
    public void unlink() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /** Drops children and attributes; the element must not be used afterwards. */
    public void dispose() {
        // Children are detached and disposed depth first, so no disposed descendant keeps a parent
        // link.
        for (XmlNode c : children) {
            c.parent = null;
            c.dispose();
        }
        children.clear();
        attrNames.clear();
        attrValues.clear();
        attrTypes.clear();
    }

    // ---- attributes (raw)

    public void setAttribute(String attrName, byte[] value) {
        setAttribute(attrName, TYPE_BINARY, value);
    }

    /** Sets or replaces an attribute, keeping the position of a replaced one. */
    public void setAttribute(String attrName, byte type, byte[] value) {
        // A null value is stored as an empty array; any other array is kept as given, not copied,
        // so later changes by the caller show through.
        byte[] v = value == null ? new byte[0] : value;
        int i = attrNames.indexOf(attrName);
        // Replacing in place keeps the attribute's position, which appendTo and the index-based
        // readers follow.
        if (i >= 0) {
            attrValues.set(i, v);
            attrTypes.set(i, type);
        } else {
            attrNames.add(attrName);
            attrValues.add(v);
            attrTypes.add(type);
        }
    }

    /** The value bytes, or null when the attribute is absent. */
    public byte[] getAttribute(String attrName) {
        int i = attrNames.indexOf(attrName);
        return i < 0 ? null : attrValues.get(i);
    }

    public boolean hasAttribute(String attrName) {
        return attrNames.indexOf(attrName) >= 0;
    }

    public int getAttributeCount() {
        return attrNames.size();
    }

    public String getAttributeName(int index) {
        return attrNames.get(index);
    }

    public byte getAttributeType(int index) {
        return attrTypes.get(index);
    }

    public byte[] getAttributeValue(int index) {
        return attrValues.get(index);
    }

    public Enumeration attributeNames() {
        return Collections.enumeration(new ArrayList<String>(attrNames));
    }

    public void removeAttribute(String attrName) {
        int i = attrNames.indexOf(attrName);
        if (i >= 0) {
            attrNames.remove(i);
            attrValues.remove(i);
            attrTypes.remove(i);
        }
    }

    // ---- attributes (typed)

    private byte[] required(String attrName) {
        byte[] v = getAttribute(attrName);
        if (v == null) {
            throw new com.jalnetec.util.xml.XmlException("no attribute '" + attrName + "' in <" + name + ">");
        }
        return v;
    }

    private int index(String attrName) {
        int i = attrNames.indexOf(attrName);
        if (i < 0) {
            throw new com.jalnetec.util.xml.XmlException("no attribute '" + attrName + "' in <" + name + ">");
        }
        return i;
    }

    /** The attribute's value as a number, whatever numeric type it was written with. */
    private double numeric(String attrName) {
        int i = index(attrName);
        byte[] v = attrValues.get(i);
        // The switch turns any stored type into a double; it is used for the float, double and
        // string cases and as the fallback of getLong.
        switch (attrTypes.get(i)) {
            // A float is stored as its 4 raw bits; number sign-extends them, and the int cast
            // recovers the bit pattern exactly.
            case TYPE_FLOAT: return Float.intBitsToFloat((int) number(v));
            case TYPE_DOUBLE: return Double.longBitsToDouble(number(v));
            // Masking undoes number's sign extension: bytes FF FF FF FF first read as -1 and
            // become 4294967295.
            case TYPE_UINT32: return number(v) & 0xFFFFFFFFL;
            // A numeric string is accepted, so " 2.5 " gives 2.5; text that does not parse throws
            // NumberFormatException.
            case TYPE_STRING: return Double.parseDouble(text(v).trim());
            default: return number(v);
        }
    }

    private boolean integral(String attrName) {
        byte t = attrTypes.get(index(attrName));
        // Integral here means stored as raw integer bytes: int32, uint32, uint64, binary and any
        // unknown tag.
        return t != TYPE_FLOAT && t != TYPE_DOUBLE && t != TYPE_STRING;
    }

    public void setString(String attrName, String value) {
        setAttribute(attrName, TYPE_STRING, utf8(value == null ? "" : value));
    }

    public String getString(String attrName) {
        return text(required(attrName));
    }

    public void setInt(String attrName, int value) {
        setAttribute(attrName, TYPE_INT32, bytes(value, 4));
    }

    public int getInt(String attrName) {
        // Keeps only the low 32 bits of getLong: a uint32 of 4294967295 comes back as -1, and a
        // double 3.9 as 3.
        return (int) getLong(attrName);
    }

    public void setUint(String attrName, long value) {
        // Only the low 32 bits are kept: setUint(name, -1) stores FF FF FF FF, which getUint then
        // returns as 4294967295.
        setAttribute(attrName, TYPE_UINT32, bytes(value & 0xFFFFFFFFL, 4));
    }

    public long getUint(String attrName) {
        return getLong(attrName) & 0xFFFFFFFFL;
    }

    public void setLong(String attrName, long value) {
        // Tagged uint64 but written from a signed long, and getLong returns the bits unchanged, so
        // negative values round-trip.
        setAttribute(attrName, TYPE_UINT64, bytes(value, 8));
    }

    public long getLong(String attrName) {
        // Integral bytes are decoded directly to keep all 64 bits, which a trip through a double
        // in numeric would lose above 2^53.
        if (integral(attrName)) {
            long v = number(required(attrName));
            return attrTypes.get(index(attrName)) == TYPE_UINT32 ? v & 0xFFFFFFFFL : v;
        }
        // The cast truncates toward zero: 3.9 gives 3, NaN gives 0, and values beyond the long
        // range clamp to its limits.
        return (long) numeric(attrName);
    }

    public void setFloat(String attrName, float value) {
        setAttribute(attrName, TYPE_FLOAT, bytes(Float.floatToIntBits(value), 4));
    }

    public float getFloat(String attrName) {
        // Narrowed from double, so a float-tagged value comes back exactly while a large int or a
        // double may round.
        return (float) numeric(attrName);
    }

    public void setDouble(String attrName, double value) {
        setAttribute(attrName, TYPE_DOUBLE, bytes(Double.doubleToLongBits(value), 8));
    }

    public double getDouble(String attrName) {
        return numeric(attrName);
    }

    public void setBinary(String attrName, byte[] value) {
        setAttribute(attrName, TYPE_BINARY, value);
    }

    public byte[] getBinary(String attrName) {
        return required(attrName);
    }

    // ---- value helpers

    static byte[] utf8(String s) {
        try {
            // UTF-8 is supported on every Java platform, so this exception is only wrapped to
            // satisfy the checked signature.
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(byte[] b) {
        try {
            return new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the low n bytes of v, most significant first: bytes(258, 4) gives 00 00 01 02.
     */
    static byte[] bytes(long v, int n) {
        byte[] b = new byte[n];
        for (int i = n - 1; i >= 0; i--) {
            b[i] = (byte) v;
            v >>>= 8;
        }
        return b;
    }

    /** Big-endian value of up to 8 bytes; 4 bytes are sign-extended as an int32. */
    static long number(byte[] b) {
        long v = 0;
        // Only the first 8 bytes count, and an empty array gives 0.
        for (int i = 0; i < b.length && i < 8; i++) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        // Only exactly 4 bytes are sign-extended: FF FF FF FE gives -2, while the two bytes FF FF
        // give 65535.
        if (b.length == 4) {
            v = (int) v;
        }
        return v;
    }

    // ---- debug form

    public String toIndentedString(int indent) {
        StringBuilder sb = new StringBuilder();
        appendTo(sb, indent);
        return sb.toString();
    }

    public String toXml() {
        return toIndentedString(0);
    }

    private void appendTo(StringBuilder sb, int indent) {
        // Two spaces per level; each child renders at indent + 1 and the closing tag returns to
        // this element's level.
        for (int i = 0; i < indent; i++) {
            sb.append("  ");
        }
        sb.append('<').append(name);
        for (int i = 0; i < attrNames.size(); i++) {
            byte t = attrTypes.get(i);
            byte[] v = attrValues.get(i);
            // Each attribute renders as name:type="value", so an int32 count of 5 shows as
            // count:int32="5".
            sb.append(' ').append(attrNames.get(i)).append(':')
                    .append(t >= 0 && t < TYPE_NAMES.length ? TYPE_NAMES[t] : "?").append("=\"");
            switch (t) {
                case TYPE_STRING: sb.append(text(v)); break;
                case TYPE_INT32: sb.append((int) number(v)); break;
                case TYPE_UINT32: sb.append(number(v) & 0xFFFFFFFFL); break;
                case TYPE_UINT64: sb.append(number(v)); break;
                case TYPE_FLOAT: sb.append(Float.intBitsToFloat((int) number(v))); break;
                case TYPE_DOUBLE: sb.append(Double.longBitsToDouble(number(v))); break;
                // Binary and unknown tags print as lowercase hex, two digits per byte.
                default:
                    for (byte x : v) {
                        sb.append(String.format("%02x", x & 0xFF));
                    }
            }
            sb.append('"');
        }
        // A childless element closes itself on one line; otherwise its children go on their own
        // lines between the open and close tags.
        if (children.isEmpty()) {
            sb.append("/>\n");
        } else {
            sb.append(">\n");
            for (XmlNode c : children) {
                c.appendTo(sb, indent + 1);
            }
            for (int i = 0; i < indent; i++) {
                sb.append("  ");
            }
            sb.append("</").append(name).append(">\n");
        }
    }

    @Override
    public String toString() {
        return toIndentedString(0);
    }
}
