/*
 * Wraps one action name and converts it to and from a user-action-event XmlNode, or to XML text.
 * The node form omits a null name, while the text form always writes an action-name element.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class UserActionEvent {
    private static final int MAGIC_A = 0x6b;
    private static final int MAGIC_B = 0x1;
    private String actionName;

    public UserActionEvent() {
    }

    /**
     * Null input gives null; otherwise the name is read from the same child that toElement writes.
     */
    public static UserActionEvent fromElement(XmlNode node) {
        if(node == null) {
            return null;
        }
        UserActionEvent actionEvent = new UserActionEvent();
        actionEvent.setActionName(ElementUtil.getString(node, "action-name"));
        return actionEvent;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * A null name gives an empty user-action-event node with no children.
     */
    public XmlNode toElement() {
        XmlNode element = new XmlNode("user-action-event");
        if(actionName != null) {
            ElementUtil.setString(element, "action-name", actionName);
        }
        return element;
    }

    /**
     * A null name still produces <action-name attribute="true" type="string"></action-name> inside
     * the wrapper, so the text always has exactly one child.
     */
    public String toXmlString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<user-action-event").append(" attribute=\"false\">");
        if(actionName != null) {
            buffer.append("<action-name").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append(actionName).append("</action-name>");
        } else {
            buffer.append("<action-name").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append("").append("</action-name>");
        }
        buffer.append("</user-action-event>");
        return buffer.toString();
    }
}
