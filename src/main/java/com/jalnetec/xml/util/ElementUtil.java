/*
 * Static wrappers that forward each typed get or set to the same method on the XmlNode passed in.
 * The overloads with a default check hasAttribute first and only then decode, so a missing
 * attribute yields the default. An attribute that is present but can't be read in the asked form
 * still fails inside the node's getter, as with a non-numeric string read through getInt.
 */
package com.jalnetec.xml.util;

import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

/**
 * Typed attribute and child access on XmlNode, for callers that pass the element in. The plain
 * getters throw IllegalArgumentException when the attribute is missing; the getters with a
 * default return it instead.
 */
public final class ElementUtil {
    private ElementUtil() {
    }

    /**
     * A missing attribute surfaces as the XmlException thrown by XmlNode.getString.
     */
    public static String getString(XmlNode e, String name) {
        return e.getString(name);
    }

    public static String getString(XmlNode e, String name, String defaultValue) {
        return e.hasAttribute(name) ? e.getString(name) : defaultValue;
    }

    public static String getOptionalString(XmlNode e, String name) {
        return getString(e, name, null);
    }

    public static void setString(XmlNode e, String name, String value) {
        e.setString(name, value);
    }

    public static int getInt(XmlNode e, String name) {
        return e.getInt(name);
    }

    /**
     * With no "n" attribute, getInt(e, "n", 7) gives 7; with "n" stored as uint32 4294967295 it
     * gives -1, following XmlNode.getInt.
     */
    public static int getInt(XmlNode e, String name, int defaultValue) {
        return e.hasAttribute(name) ? e.getInt(name) : defaultValue;
    }

    public static void setInt(XmlNode e, String name, int value) {
        e.setInt(name, value);
    }

    public static long getUint(XmlNode e, String name) {
        return e.getUint(name);
    }

    public static long getUint(XmlNode e, String name, long defaultValue) {
        return e.hasAttribute(name) ? e.getUint(name) : defaultValue;
    }

    public static void setUint(XmlNode e, String name, long value) {
        e.setUint(name, value);
    }

    public static long getLong(XmlNode e, String name) {
        return e.getLong(name);
    }

    public static long getLong(XmlNode e, String name, long defaultValue) {
        return e.hasAttribute(name) ? e.getLong(name) : defaultValue;
    }

    public static void setLong(XmlNode e, String name, long value) {
        e.setLong(name, value);
    }

    public static float getFloat(XmlNode e, String name) {
        return e.getFloat(name);
    }

    public static float getFloat(XmlNode e, String name, float defaultValue) {
        return e.hasAttribute(name) ? e.getFloat(name) : defaultValue;
    }

    public static void setFloat(XmlNode e, String name, float value) {
        e.setFloat(name, value);
    }

    public static double getDouble(XmlNode e, String name) {
        return e.getDouble(name);
    }

    public static double getDouble(XmlNode e, String name, double defaultValue) {
        return e.hasAttribute(name) ? e.getDouble(name) : defaultValue;
    }

    public static void setDouble(XmlNode e, String name, double value) {
        e.setDouble(name, value);
    }

    /**
     * Uses getAttribute rather than the node's getBinary, so an absent attribute gives null
     * instead of an exception, and any type is returned as its raw bytes.
     */
    public static byte[] getBinary(XmlNode e, String name) {
        return e.getAttribute(name);
    }

    public static void setBinary(XmlNode e, String name, byte[] value) {
        e.setBinary(name, value);
    }

    /** First child of this name, or null (also for a null element). */
    public static XmlNode getChild(XmlNode e, String name) {
        return e == null ? null : e.getChild(name);
    }

    /**
     * Also true when only an attribute of that name exists, because contains checks attributes as
     * well as children; false for a null element.
     */
    public static boolean hasChild(XmlNode e, String name) {
        return e != null && e.contains(name);
    }

    /**
     * Yields the matching children in document order from a snapshot taken at this call.
     */
    public static Enumeration getChildren(XmlNode e, String name) {
        return e.getChildren(name);
    }
}
