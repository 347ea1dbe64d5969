package com.jalnetec.util.xml;

import com.jalnetec.xml.XmlNode;

/** An element tree as a whole, with lookup of a node by name anywhere in it. */
public class XmlDocument {
    private final XmlNode root;

    public XmlDocument(XmlNode root) {
        this.root = root;
    }

    /** The first node called name, the root included, depth first; an XmlException when there is none. */
    public XmlNode getNode(String name) {
        XmlNode found = find(root, name);
        if (found == null) {
            throw new XmlException("no node " + name);
        }
        return found;
    }

    private static XmlNode find(XmlNode node, String name) {
        if (node == null || name.equals(node.getName())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode found = find(node.getChild(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
