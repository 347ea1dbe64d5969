/*
 * Collects every child whose name begins with road- as a RoadSegment and keeps them in sorted
 * order in a public vector.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.RoadSegment;

import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.HeapSorter;

public class RoadList {

    public Vector roads;

    public RoadList(XmlNode xml) {
       Enumeration children = xml.getChildren();
       roads = new Vector();
       while (children.hasMoreElements()) {
           XmlNode child = (XmlNode)children.nextElement();
           if (child.getName().startsWith("road-")) {
               roads.addElement(new RoadSegment(child));
           }
       }

       // A blank RoadSegment is passed to HeapSorter together with the vector. The resulting order
       // is defined by those classes, not here.
       HeapSorter.sort(roads, new RoadSegment());
   }
}
