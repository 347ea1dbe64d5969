package com.jalnetec.nb.data;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import ltk.sdk.ElementComparator;

/**
 * A road of a map block, read from a "road-..." element: its kind (the rest of the element name),
 * its label and its drawing priority. As a comparator it orders roads by ascending priority.
 */
public class RoadSegment implements ElementComparator {
    public String type;
    public String label;
    public int priority;

    public RoadSegment() {
    }

    public RoadSegment(XmlNode element) {
        type = element.getName().substring("road-".length());
        label = ElementUtil.getString(element, "label", null);
        priority = ElementUtil.getInt(element, "priority", 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return ((RoadSegment) first).priority - ((RoadSegment) second).priority;
    }

    /** Lets the road's data go. */
    public void clear() {
        type = null;
        label = null;
    }
}
