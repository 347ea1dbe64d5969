/*
 * Holds an optional language and an optional ExtAppContents filter for a metadata-source-query and
 * renders them in two forms: toElement builds an XmlNode tree, and toXml writes the markup text
 * directly.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class MetadataQuery
{

    public MetadataQuery()
    {
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setFilter(ExtAppContents filter)
    {
        this.filter = filter;
    }

    public ExtAppContents getFilter()
    {
        return filter;
    }

    public XmlNode toElement()
    {
        XmlNode root = new XmlNode("metadata-source-query");
        // With no language there is no language child at all in the node form.
        if(language != null)
            ElementUtil.setString(root, "language", language);
        if(filter != null)
            root.addChild(filter.toDocument());
        return root;
    }

    public String toXml()
    {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<metadata-source-query attribute=\"false\">");
        // Unlike toElement, the text form always writes a language element: a null language gives
        // an empty element, while "en" gives one with en inside.
        if(language != null)
            xmlBuffer.append("<language attribute=\"true\" type=\"string\">").append(language).append("</language>");
        else
            xmlBuffer.append("<language attribute=\"true\" type=\"string\">").append("").append("</language>");
        // The filter renders its own markup, placed after the language element.
        if(filter != null)
            xmlBuffer.append(filter.toXml());
        xmlBuffer.append("</metadata-source-query>");
        return xmlBuffer.toString();
    }

    private static final int MAX_SIZE = 64;
    private static final int DEFAULT_VERSION = 1;
    private String language;
    private ExtAppContents filter;
}
