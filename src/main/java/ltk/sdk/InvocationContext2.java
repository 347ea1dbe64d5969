/*
 * Holds how an invocation came about: input source, invocation method, an optional point, a screen
 * id and a source module. It converts these to and from an invocation-context XmlNode. fromElement
 * reads each field by the same child name that toElement writes, and builds a PointData only when
 * a point child exists. toElement writes only the fields that are set. toXmlString produces text
 * instead; it writes every string field even when null, and puts the point after them.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.PointData;

public class InvocationContext2 {
    private static final int MAGIC_A = 0x33;
    private static final int MAGIC_B = 0xf;
    private String inputSource;
    private String invocationMethod;
    private PointData point;
    private String screenId;
    private String sourceModule;

    public InvocationContext2() {
    }

    /**
     * Null input gives null rather than an empty context.
     */
    public static InvocationContext2 fromElement(XmlNode node) {
        if(node == null) {
            return null;
        }
        InvocationContext2 context = new InvocationContext2();
        context.setInputSource(ElementUtil.getString(node, "input-source"));
        context.setInvocationMethod(ElementUtil.getString(node, "invocation-method"));
        // The point is built only when a point child exists; otherwise it stays null.
        context.setPoint(ElementUtil.hasChild(node, "point") ? new PointData(ElementUtil.getChild(node, "point")) : null);
        context.setScreenId(ElementUtil.getString(node, "screen-id"));
        context.setSourceModule(ElementUtil.getString(node, "source-module"));
        return context;
    }

    public String getInputSource() {
        return inputSource;
    }

    public void setInputSource(String inputSource) {
        this.inputSource = inputSource;
    }

    public void setPoint(PointData point) {
        this.point = point;
    }

    public String getInvocationMethod() {
        return invocationMethod;
    }

    public void setInvocationMethod(String invocationMethod) {
        this.invocationMethod = invocationMethod;
    }

    public PointData getPoint() {
        return point;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    /**
     * Null fields are left out, so a fresh object yields an empty invocation-context node. The
     * point child, when set, comes between invocation-method and screen-id.
     */
    public XmlNode toElement() {
        XmlNode element = new XmlNode("invocation-context");
        if(inputSource != null) {
            ElementUtil.setString(element, "input-source", inputSource);
        }
        if(invocationMethod != null) {
            ElementUtil.setString(element, "invocation-method", invocationMethod);
        }
        if(point != null) {
            element.addChild(point.toNode());
        }
        if(screenId != null) {
            ElementUtil.setString(element, "screen-id", screenId);
        }
        if(sourceModule != null) {
            ElementUtil.setString(element, "source-module", sourceModule);
        }
        return element;
    }

    /**
     * Unlike toElement, the four string fields are always written, with empty text when null. The
     * output therefore always has these four children in fixed order, and the point, when set,
     * comes last in its node's string form.
     */
    public String toXmlString() {
        StringBuffer buffer = new StringBuffer();
        // The wrapper carries attribute="false", while each string child below carries
        // attribute="true" and type="string".
        buffer.append("<invocation-context").append(" attribute=\"false\">");
        if(inputSource != null) {
            buffer.append("<input-source").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append(inputSource).append("</input-source>");
        } else {
            // Example: with inputSource null, this branch appends <input-source attribute="true"
            // type="string"></input-source>.
            buffer.append("<input-source").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append("").append("</input-source>");
        }

        if(invocationMethod != null) {
            buffer.append("<invocation-method").append(" attribute=\"true\"").append(" type=\"string\"")
                    .append(">").append(invocationMethod).append("</invocation-method>");
        } else {
            buffer.append("<invocation-method").append(" attribute=\"true\"").append(" type=\"string\"")
                    .append(">").append("").append("</invocation-method>");
        }

        if(screenId != null) {
            buffer.append("<screen-id").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append(screenId).append("</screen-id>");
        } else {
            buffer.append("<screen-id").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append("").append("</screen-id>");
        }

        if(sourceModule != null) {
            buffer.append("<source-module").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append(sourceModule).append("</source-module>");
        } else {
            buffer.append("<source-module").append(" attribute=\"true\"").append(" type=\"string\"").append(">")
                    .append("").append("</source-module>");
        }

        if(point != null) {
            buffer.append(point.toNode().toString());
        }
        buffer.append("</invocation-context>");
        return buffer.toString();
    }
}
