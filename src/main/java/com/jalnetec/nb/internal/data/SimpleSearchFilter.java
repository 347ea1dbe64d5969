/*
 * A SearchFilter that is either filled from pair children of an XML node or started empty with a
 * result style.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

import java.util.Enumeration;
import java.util.Vector;

public class SimpleSearchFilter extends SearchFilter {

    /**
     * The key and value of each pair child become one filter, in document order. A null node adds
     * none.
     */
    public SimpleSearchFilter(XmlNode content) {
        if (content != null) {
            Enumeration filters = content.getChildren("pair");
            while (filters.hasMoreElements()) {
                XmlNode pairNode = (XmlNode) filters.nextElement();
                String name = ElementUtil.getString(pairNode, "key");
                String value = ElementUtil.getString(pairNode, "value");
                addFilter(new Pair(name, value));
            }
        }
    }

    /**
     * Constructs a search filter
     * 
     * @param rs
     *            result style
     */
    public SimpleSearchFilter(String rs) {
        // This constructor sets searchFilters and resultStyle directly. The XML constructor sets
        // neither and relies on addFilter instead.
        searchFilters = new Vector();
        resultStyle = rs;
    }
}
