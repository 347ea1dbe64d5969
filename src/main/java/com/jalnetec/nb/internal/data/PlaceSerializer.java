/*
 * Builds one place element from an EventContainer. The name comes first, then a single location
 * child, then the category, phone and pair children, each in the container's index order and each
 * made by the matching codec.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * Writes a place as the place element that {@link PlaceParser} reads: name, location, categories,
 * phone numbers and detail pairs.
 */
public class PlaceSerializer {

    public static XmlNode toElement(EventContainer place) {
        XmlNode element = new XmlNode("place");
        ElementUtil.setString(element, "name", place.getName());
        // Added before the list children. PlaceParser.parseCommon picks children out by name, so
        // their order does not change what it reads back.
        element.addChild(LocationData.buildLocation(place.getLocation()));
        for (int i = 0; i < place.getCategoryCount(); i++) {
            element.addChild(CategoryParser.toXml(place.getCategory(i)));
        }
        for (int i = 0; i < place.getPhoneNumberCount(); i++) {
            element.addChild(PhoneNumberCodec.toPhoneXml(place.getPhoneNumber(i)));
        }
        for (int i = 0; i < place.getDetailCount(); i++) {
            // Each detail becomes a pair child, which the parser turns back into a detail through
            // SearchDataCodec.parsePair.
            element.addChild(SearchDataCodec.toPairXml(place.getDetail(i)));
        }
        return element;
    }
}
