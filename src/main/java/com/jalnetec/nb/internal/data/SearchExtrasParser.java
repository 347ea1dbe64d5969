/*
 * Copies the reply's result-description child, if present, into the result set; a reply without it
 * leaves the set untouched.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.nb.data.ResultDescription;
import ltk.sdk.SearchResultSet;

/** Reads what a search reply carries besides its results: the result description. */
public class SearchExtrasParser {
    public static void parse(XmlNode reply, SearchResultSet results) {
        XmlNode description = ElementUtil.getChild(reply, "result-description");
        if (description != null) {
            // The element's line1, line2 and line3 become the description's three constructor
            // arguments, in that order.
            results.setResultDescription(new ResultDescription(ElementUtil.getString(description, "line1"),
                    ElementUtil.getString(description, "line2"), ElementUtil.getString(description, "line3")));
        }
    }
}
