/*
 * Provides static XML readers that never throw. Each logs any XmlException or other Throwable and
 * returns a fixed fallback: null for nodes, 0 for numbers, "" from getString and null from
 * getStringOrNull. findUniqueChild and hasChild scan children by name and also tolerate null
 * arguments.
 */
package com.evridor.navigation.internal;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.util.xml.XmlDocument;
import com.jalnetec.util.xml.XmlException;

import ltk.sdk.Logger;

public final class XmlNodeUtils {
    /**
     * Returns null when the lookup fails.
     */
    public static final XmlNode getChildNode(XmlNode node, String name) {
        XmlNode child = null;
        try {
            child = node.getChild(name);
        } catch (XmlException e) {
            Logger.log(e);
        } catch (Throwable th) {
            Logger.log(th);
        }
        return child;
    }

    public static final XmlNode getNamedNode(XmlDocument document, String name) {
        XmlNode found = null;
        try {
            found = document.getNode(name);
        } catch (Throwable th) {
            // Only the message is logged, with fixed extra log arguments, and the method then
            // returns null.
            Logger.log(th.getMessage(), 16384L, (byte) 1);
        }
        return found;
    }

    /**
     * A missing attribute reads as 0, so callers cannot tell it from a real zero.
     */
    public static final int getInt(XmlNode node, String name) {
        int i = 0;
        try {
            return node.getInt(name);
        } catch (XmlException e) {
            Logger.log(e);
            return i;
        } catch (Throwable th) {
            Logger.log(th);
            return i;
        }
    }

    /**
     * Falls back to 0.0 on any failure.
     */
    public static final double getDouble(XmlNode node, String name) {
        double d = 0.0d;
        try {
            return node.getDouble(name);
        } catch (XmlException e) {
            Logger.log(e);
            return d;
        } catch (Throwable th) {
            Logger.log(th);
            return d;
        }
    }

    /**
     * Falls back to 0.0F on any failure.
     */
    public static final float getFloat(XmlNode node, String name) {
        float f = 0.0F;
        try {
            return node.getFloat(name);
        } catch (XmlException e) {
            Logger.log(e);
            return f;
        } catch (Throwable th) {
            Logger.log(th);
            return f;
        }
    }

    public static final String getString(XmlNode node, String name) {
        // The fallback is "", unlike getStringOrNull, so the result can be used without a null
        // check.
        String value = "";
        try {
            return node.getString(name);
        } catch (XmlException e) {
            Logger.log(e);
            return value;
        } catch (Throwable th) {
            Logger.log(th);
            return value;
        }
    }

    /**
     * Behaves the same as getString, but the fallback is null, so callers can spot a missing
     * attribute.
     */
    public static final String getStringOrNull(XmlNode node, String name) {
        String value = null;
        try {
            return node.getString(name);
        } catch (XmlException e) {
            Logger.log(e);
            return value;
        } catch (Throwable th) {
            Logger.log(th);
            return value;
        }
    }

    // Returns the only child with the given name; a duplicate is logged and the first match is kept.
    public static XmlNode findUniqueChild(XmlNode node, String name) {
        XmlNode found = null;
        // A null node or name returns null without logging.
        if (!(node == null || name == null)) {
            try {
                int childCount = node.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    XmlNode child = node.getChild(i);
                    if (child.getName().equals(name)) {
                        if (found != null) {
                            // The exception is caught by the handler below, so it only ends the
                            // scan. A child with a null name also ends it, and any match found
                            // before that is still returned.
                            throw new IllegalArgumentException("more than one child called " + name);
                        }
                        found = child;
                    }
                }
            } catch (Throwable th) {
                Logger.log(th);
            }
        }
        return found;
    }

    public static boolean hasChild(XmlNode node, String name) {
        // Returns true when at least one child has the name. Duplicates still count as present,
        // though they are logged.
        return findUniqueChild(node, name) != null;
    }
}
