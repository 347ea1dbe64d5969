/*
 * Reads an iteration status from an XmlNode: whether an exhausted child exists, and the binary
 * state value. hasMore and getState expose the two.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class IterResult implements ResultItem {
    boolean exhausted;
    byte[] state;

    public static IterResult fromElement(com.jalnetec.xml.XmlNode source) {
        IterResult result = new IterResult();
        // Only the presence of the child matters; its content is ignored.
        result.exhausted = ElementUtil.getChild(source, "exhausted") != null;
        result.state = source.getBinary("state");

        return result;
    }

    public boolean hasMore() {
        return !exhausted;
    }

    public byte[] getState() {
        return this.state;
    }
}
