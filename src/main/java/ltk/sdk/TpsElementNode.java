/*
 * Adapts an XmlNode so that calls on the wrapper act on the node held in element, which receives
 * name, attribute, child, parent and unlink operations. The superclass part is built from the name
 * only. Child and parent lookups, and ChildElementEnumerator, wrap each result in a new
 * TpsElementNode on every call, so two lookups of one node give different wrapper objects.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;

/**
 * Wrapper around XmlNode
 *
 */
public class TpsElementNode extends XmlNode {

    XmlNode element;

    public TpsElementNode(XmlNode element) {
        super(element == null ? null : element.getName());
        this.element = element;
    }

    public TpsElementNode(String name) {
        this(name, null);
    }

    /**
     * A given parent must be a TpsElementNode, because its wrapped element receives the new node;
     * any other XmlNode fails the cast.
     */
    public TpsElementNode(String name, XmlNode parent) {
        super(name);
        element = new XmlNode(name);
        if (parent != null) {
            ((TpsElementNode)parent).element.addChild(element);
        }
    }

    @Override
    public XmlNode childAt(int pos) {
        return getChild(pos);
    }

    @Override
    public String getName() {
        return element.getName();
    }

    /**
     * The node must be a TpsElementNode, and its wrapped element, not the wrapper, is attached.
     */
    @Override
    public void addChild(XmlNode node) {
        XmlNode tpsNode = ((TpsElementNode) node).element;
        this.element.addChild(tpsNode);
    }

    @Override
    public void setAttribute(String name, byte[] value) {
        element.setAttribute(name, value);
    }
    
    @Override
    public byte[] getAttribute(String attrName) {
        return element.getAttribute(attrName);
    }
    
    @Override
    public XmlNode parentNode() {
        return getParent();
    }
    
    public void setValue(String s) {}

    @Override
    public int getAttributeCount() {
        return element.getAttributeCount();
    }

    /**
     * Exceptions from the lookup are swallowed, so a failing lookup, a missing attribute and an
     * empty value all give false.
     */
    @Override
    public boolean hasAttribute(String field) {
        boolean exists = false;
        try {
            byte[] value = element.getAttribute(field);
            if ((value != null) && (value.length > 0)) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    public TpsElementNode getChild(int pos) {
        return new TpsElementNode(element.getChild(pos));
    }
    
    
    @Override
    public Enumeration attributeNames() {
        return new AttributeNameEnumerator(this);
    }

    @Override
    public Enumeration children() {
        return new ChildElementEnumerator(this);
    }
    

    @Override
    public int getChildCount() {
        return element.getChildCount();
    }

    @Override
    public void dispose() {}

    @Override
    public void unlink() {
        element.unlink();
    }

    public XmlNode getElement() {
        return this.element;
    }
    
    public TpsElementNode getParent() {
        XmlNode parent = element.getParent();
        return parent == null ? null : new TpsElementNode(parent);
    }

    @Override
    public String toString() {
        return toIndentedString(0);
    }
}
