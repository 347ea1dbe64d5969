/*
 * Converts between a category node and a Category, reading and writing its code and name
 * attributes.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.nb.data.Category;
import com.jalnetec.xml.XmlNode;

public class CategoryParser
{
    static public Category parseCategory(XmlNode parent)
    {
        // A missing node yields a category with empty code and name rather than null.
        if (parent == null)
        {
            return new Category("", "");
        }
        else
        {
            String code = ElementUtil.getString(parent, "code", null);
            String name = ElementUtil.getString(parent, "name", null);
    
            return new Category(code, name);
        }
    }
    
    static public XmlNode toXml(Category category)
    {
        XmlNode e = new XmlNode("category");
        ElementUtil.setString(e, "code", category.getCode());
        ElementUtil.setString(e, "name", category.getName());
        return e;
    }
}
