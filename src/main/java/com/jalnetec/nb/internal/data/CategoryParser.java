package com.jalnetec.nb.internal.data;

import com.jalnetec.nb.data.Category2;
import com.jalnetec.xml.XmlElement;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.attributes.StringAttributes;

public class CategoryParser
{
    /**
     * A null element yields a category with empty code and name rather than null.
     */
    static public Category2 parseCategory(XmlNode parent)
    {
        if (parent == null)
        {
            return new Category2("", "");
        }
        else
        {
            String code = StringAttributes.getOptional(parent, "code");
            String name = StringAttributes.getOptional(parent, "name");
    
            return new Category2(code, name);
        }
    }
    
    /**
     * Writes the same attribute names that parseCategory reads.
     */
    static public XmlElement toXml(Category2 category)
    {
        XmlElement e = new XmlElement("category");
        StringAttributes.set(e, "code", category.getCode());
        StringAttributes.set(e, "name", category.getName());
        return e;
    }
}
