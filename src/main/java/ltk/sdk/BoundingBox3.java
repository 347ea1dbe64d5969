/*
 * Holds two optional corner points and converts them to and from XML, reading from an XmlNode and
 * writing either a node tree or a markup string.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.PointData;

public class BoundingBox3
{
    private static final int MIN_TYPE = 0;
    private static final int MAX_TYPE = 14;
    private PointData firstPoint = null;
    private PointData secondPoint = null;

    public BoundingBox3()
    {
    }

    /**
     * Null input gives null. Only the first two point children are read, in document order; a box
     * with one point gets a null second point, and a third point is ignored.
     */
    public static BoundingBox3 fromXml(com.jalnetec.xml.XmlNode parser)
    {
        BoundingBox3 box = null;
        if(parser == null)
            box = null;
        else
        {
            box = new BoundingBox3();
            java.util.Enumeration points = parser.getChildren("point");
            box.setFirstPoint(points.hasMoreElements() ? PointData.fromXml((XmlNode) points.nextElement()) : null);
            box.setSecondPoint(points.hasMoreElements() ? PointData.fromXml((XmlNode) points.nextElement()) : null);
        }
        return box;
    }

    public PointData getFirstPoint()
    {
        return firstPoint;
    }

    public void setFirstPoint(PointData point)
    {
        firstPoint = point;
    }

    public PointData getSecondPoint()
    {
        return secondPoint;
    }

    public void setSecondPoint(PointData point)
    {
        secondPoint = point;
    }

    /**
     * Null points are left out, so a box with one point yields a box node with a single child;
     * unlike toXmlString, no attribute is set on the node.
     */
    public com.jalnetec.xml.XmlNode toXml()
    {
        com.jalnetec.xml.XmlNode bboxXml = new com.jalnetec.xml.XmlNode("box");
        if(firstPoint != null)
            bboxXml.addChild(firstPoint.toNode());
        if(secondPoint != null)
            bboxXml.addChild(secondPoint.toNode());
        return bboxXml;
    }

    public String toXmlString()
    {
        StringBuffer result = new StringBuffer();
        result.append("<box attribute=\"false\">");
        if(firstPoint != null)
            result.append(firstPoint.toXmlString());
        if(secondPoint != null)
            result.append(secondPoint.toXmlString());
        result.append("</box>");
        return result.toString();
    }
}
