/*
 * Enumerates a node's children by index from 0, wrapping each child of the underlying element in a
 * new TpsElementNode; the child count is taken once at construction, so children added later are
 * not visited.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;

class ChildElementEnumerator implements Enumeration {
    
    final TpsElementNode node;
    int count;
    int index;
    
    ChildElementEnumerator(TpsElementNode tpsElementNode) {
        this.node = tpsElementNode;
        count = this.node.getChildCount();
        index = 0;
    }

    @Override
    public boolean hasMoreElements() {
        node.getChildCount();
        return (index != count);
    }

    @Override
    public Object nextElement() {
        XmlNode child = node.element.getChild(index++);
        return new TpsElementNode(child);
    }

}
