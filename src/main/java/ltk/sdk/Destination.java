/*
 * Carries a destination made of two strings (sa, str), a GpsData2 and a PointData, and converts it
 * to and from an XmlNode bundle or an XML string. fromBundle reads the "gps" and "point" children
 * and the sa and str values, and toBundle adds each part only when it is non-null. toXml treats
 * the parts differently: sa and str are always written, empty when null, while gps and point are
 * left out when null.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.PointData;


public class Destination {

    private PointData point;
    private String sa;
    private String str;
    private GpsData2 gps;
    private static final int MAX_SA_LENGTH = 27;
    private static final int MAX_STR_LENGTH = 3;

    public Destination() {
    }

    /**
     * Returns null for a null bundle. Each field is set from the bundle whether or not its element
     * is present, so what a missing child yields depends on GpsData2.parse and PointData.fromXml.
     */
    public static Destination fromBundle(XmlNode bundle) {
        if (bundle == null) {
            return null;
        }

        Destination instance = new Destination();

        instance.setGps(GpsData2.parse(ElementUtil.getChild(bundle, "gps")));
        instance.setPoint(PointData.fromXml(ElementUtil.getChild(bundle, "point")));
        instance.setSa(ElementUtil.getString(bundle, "sa"));
        instance.setStr(ElementUtil.getString(bundle, "str"));
        return instance;
    }

    public GpsData2 getGps() {
        return gps;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public void setPoint(PointData point) {
        this.point = point;
    }

    public void setGps(GpsData2 gps) {
        this.gps = gps;
    }

    public PointData getPoint() {
        return point;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getSa() {
        return sa;
    }

    public String getStr() {
        return str;
    }

    /**
     * Null fields add nothing, so the bundle of an empty Destination has no children.
     */
    public XmlNode toBundle() {
        XmlNode bundle = new XmlNode("destination");

        if (gps != null) {
            bundle.addChild(gps.toPacket());
        }

        if (point != null) {
            bundle.addChild(point.toNode());
        }

        if (sa != null) {
            ElementUtil.setString(bundle, "sa", sa);
        }

        if (str != null) {
            ElementUtil.setString(bundle, "str", str);
        }

        return bundle;
    }
    
    public String toXml() {
        StringBuffer buffer = new StringBuffer();

        // The output order is sa, str, gps, point, which differs from the gps, point, sa, str
        // order used by toBundle.
        buffer.append("<destination attribute=\"false\">");

        if (sa != null) {
            buffer.append("<sa attribute=\"true\" type=\"string\">").append(sa).append("</sa>");
        } else {
            buffer.append("<sa attribute=\"true\" type=\"string\">").append("").append("</sa>");
        }

        if (str != null) {
            buffer.append("<str attribute=\"true\" type=\"string\">").append(str).append("</str>");
        } else {
            buffer.append("<str attribute=\"true\" type=\"string\">").append("").append("</str>");
        }

        if (gps != null) {
            buffer.append(gps.toXml());
        }

        if (point != null) {
            buffer.append(point.toXmlString());
        }

        buffer.append("</destination>");

        return buffer.toString();
    }
}
