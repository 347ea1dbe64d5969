/*
 * Enumerates a TpsElementNode's attribute names by index from 0, reading them from its wrapped
 * element; the count is fixed when the enumerator is created.
 */
package ltk.sdk;

import java.util.Enumeration;

class AttributeNameEnumerator implements Enumeration {
    
    final TpsElementNode node;
    int count;
    int index;
    
    AttributeNameEnumerator(TpsElementNode node) {
        this.node = node;
        count = node.getAttributeCount();
        index = 0;
    }

    @Override
    public boolean hasMoreElements() {
        return (index != count);
    }

    @Override
    public Object nextElement() {
        return node.element.getAttributeName(index++);
    }

}
