package ltk.sdk;

import java.util.Vector;

/** A list of elements in the order added (UniqueVector refuses repeats). */
public class ElementList {
    protected final Vector elements = new Vector();

    public boolean add(Object o) {
        elements.addElement(o);
        return true;
    }
}
