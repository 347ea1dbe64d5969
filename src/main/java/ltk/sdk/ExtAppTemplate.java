/*
 * Reads one external-app entry from an XML element into a name and three optional parts, then
 * writes it back either as an element node (toPayload) or as a markup string (toXml). Both writers
 * emit the parts in the same order (url, url-args-template, then detail) and skip any part that is
 * null.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * One "extapp" of the metadata: an external app's name, the base URL, the arguments template
 * ($GPScity, $GPSPOIlabel... placeholders) and its detail.
 */
public class ExtAppTemplate {
    private String name;
    private UrlElement url;
    private UrlArgsTemplate urlArgs;
    private ExtAppDetail detail;

    public static ExtAppTemplate parse(XmlNode element) {
        ExtAppTemplate app = new ExtAppTemplate();
        app.name = ElementUtil.getString(element, "name");
        app.url = UrlElement.parse(ElementUtil.getChild(element, "url"));
        // The arguments template is optional: when the element has no url-args-template child,
        // urlArgs stays null and both writers leave it out.
        XmlNode args = ElementUtil.getChild(element, "url-args-template");
        app.urlArgs = args == null ? null : UrlArgsTemplate.parse(args);
        // When getChild finds no detail child and gives null, ExtAppDetail.parse returns null, so
        // detail stays null.
        app.detail = ExtAppDetail.parse(ElementUtil.getChild(element, "detail"));
        return app;
    }

    public String getName() {
        return name;
    }

    public UrlElement getUrl() {
        return url;
    }

    public UrlArgsTemplate getUrlArgs() {
        return urlArgs;
    }

    public ExtAppDetail getDetail() {
        return detail;
    }

    public XmlNode toPayload() {
        XmlNode node = new XmlNode("extapp");
        if (name != null) {
            ElementUtil.setString(node, "name", name);
        }
        if (url != null) {
            node.addChild(url.toNode());
        }
        if (urlArgs != null) {
            node.addChild(urlArgs.toPayload());
        }
        if (detail != null) {
            node.addChild(detail.toPayload());
        }
        return node;
    }

    public String toXml() {
        StringBuffer buf = new StringBuffer("<extapp attribute=\"false\">");
        // Unlike toPayload, which omits a null name, this writer always emits a name element.
        buf.append("<name attribute=\"true\" type=\"string\">").append(StringUtil2.emptyIfNull(name)).append("</name>");
        if (url != null) {
            buf.append(url.toXml());
        }
        if (urlArgs != null) {
            buf.append(urlArgs.toXml());
        }
        if (detail != null) {
            buf.append(detail.toXml());
        }
        return buf.append("</extapp>").toString();
    }
}
