/*
 * A url element that carries one string, held as the "value" attribute. parse reads it from an
 * XmlNode; toNode and toXml write it back out as a node or as markup text.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class UrlElement
{

    private static final int TYPE_CODE = 104;
    private static final int VERSION = 1;
    private String value;

    /**
     * A null element gives null rather than an empty UrlElement. Otherwise the value is whatever
     * getString returns for the "value" attribute.
     */
    public static UrlElement parse(XmlNode element)
    {
        if(element == null)
        {
            return null;
        } else
        {
            UrlElement url = new UrlElement();
            url.setValue(ElementUtil.getString(element, "value"));
            return url;
        }
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String s)
    {
        value = s;
    }

    public XmlNode toNode()
    {
        XmlNode node = new XmlNode("url");
        if(value != null)
            ElementUtil.setString(node, "value", value);
        return node;
    }

    /**
     * Always writes a value element, empty when value is null. toNode instead leaves the attribute
     * out in that case.
     */
    public String toXml()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<url attribute=\"false\">");
        if(value != null)
            stringbuffer.append("<value attribute=\"true\" type=\"string\">").append(value).append("</value>");
        else
            stringbuffer.append("<value attribute=\"true\" type=\"string\">").append("").append("</value>");
        stringbuffer.append("</url>");
        return stringbuffer.toString();
    }
}
