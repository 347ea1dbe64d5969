/*
 * Holds one GPS fix as nullable boxed values and moves it between forms. parse reads an XmlNode
 * into a new object, toPropertySet builds a "gps" XmlNode with the same keys, and toXml writes a
 * hand-built XML string. Both writers skip fields that are null, so a value that was never set
 * does not appear in the output.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * Contains GPS information.
 * 
 */
public class GpsData {

    private static final int VERSION_CODE = 43;
    private static final int MAX_BYTE = 255;

    /**
     * Boxed types let null mean "not present"; both writers test each field for null before
     * writing it.
     */
    private Float altitude;
    private Float heading;
    private PointData point;
    private Float speed;
    private Long time;
    private Float uncertaintyAlong;
    private Float uncertaintyAngle;
    private Float uncertaintyMagnitude;
    private Float uncertaintyPerp;

	public GpsData() {
    }

    public static GpsData parse(XmlNode properties) {

		// Null input gives null, not an empty object, so callers must check the result.
		if (properties == null) return null;
		
		GpsData gps = new GpsData();
		// The float keys are read without a presence check, so the stored value for a missing key
		// is whatever ElementUtil.getFloat returns.
		gps.setAltitude(new Float(ElementUtil.getFloat(properties, "altitude")));
		gps.setHeading(new Float(ElementUtil.getFloat(properties, "heading")));
		// The point is read from the child node named "point" and parsed by PointData.
		gps.setPoint(PointData.parse(ElementUtil.getChild(properties, "point")));
		gps.setSpeed(new Float(ElementUtil.getFloat(properties, "speed")));
		// Only time is guarded by hasAttribute, so a missing time stays null and is then left out
		// by toPropertySet and toXml.
		if (properties.hasAttribute("time")) {
			// Read as an unsigned integer and stored as a Long.
			gps.setTime(new Long(ElementUtil.getUint(properties, "time")));
		}
		gps.setUncertaintyAlong(new Float(ElementUtil.getFloat(properties, "ua")));
		gps.setUncertaintyAngle(new Float(ElementUtil.getFloat(properties, "uang")));
		gps.setUncertaintyMagnitude(new Float(ElementUtil.getFloat(properties, "umag")));
		gps.setUncertaintyPerp(new Float(ElementUtil.getFloat(properties, "up")));
		
		return gps;
    	
    }

    public Float getAltitude() {
        return altitude;
    }

    public void setAltitude(Float altitude) {
        this.altitude = altitude;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setPoint(PointData point) {
        this.point = point;
    }

    public Float getHeading() {
        return heading;
    }

    public void setHeading(Float heading) {
        this.heading = heading;
    }

    public PointData getPoint() {
        return point;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setUncertaintyAlong(Float uncertaintyAlong) {
        this.uncertaintyAlong = uncertaintyAlong;
    }

    public Long getTime() {
        return time;
    }

    public void setUncertaintyAngle(Float uncertaintyAngle) {
        this.uncertaintyAngle = uncertaintyAngle;
    }

    public Float getUncertaintyAlong() {
        return uncertaintyAlong;
    }

    public void setUncertaintyMagnitude(Float uncertaintyMagnitude) {
        this.uncertaintyMagnitude = uncertaintyMagnitude;
    }

    public Float getUncertaintyAngle() {
        return uncertaintyAngle;
    }

    public void setUncertaintyPerp(Float uncertaintyPerp) {
        this.uncertaintyPerp = uncertaintyPerp;
    }

    public Float getUncertaintyMagnitude() {
        return uncertaintyMagnitude;
    }

    public Float getUncertaintyPerp() {
        return uncertaintyPerp;
    }
    
    /**
     * Builds a "gps" node from the same keys that parse reads ("altitude", "heading", "speed",
     * "time", "ua", "uang", "umag", "up"). The point is added as a child node, third in order.
     */
    public XmlNode toPropertySet() {
    	XmlNode out = new XmlNode("gps");
    	if (altitude != null) ElementUtil.setFloat(out, "altitude", altitude);
    	if (heading != null) ElementUtil.setFloat(out, "heading", heading);
    	if (point != null) out.addChild(point.toPropertySet());
    	if (speed != null) ElementUtil.setFloat(out, "speed" ,speed);
    	if (time != null) ElementUtil.setLong(out, "time", time);
    	if (uncertaintyAlong != null) ElementUtil.setFloat(out, "ua", uncertaintyAlong);
    	if (uncertaintyAngle != null) ElementUtil.setFloat(out, "uang", uncertaintyAngle);
    	if (uncertaintyMagnitude != null) ElementUtil.setFloat(out, "umag", uncertaintyMagnitude);
    	if (uncertaintyPerp != null) ElementUtil.setFloat(out, "up", uncertaintyPerp);
    	return out;
    }

    /**
     * Builds the XML by string concatenation; numeric values need no escaping. For example,
     * altitude 12.5 alone gives <gps attribute="false"><altitude attribute="true"
     * type="float">12.5</altitude></gps>. With nothing set, only the empty gps element is
     * returned.
     */
    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<gps attribute=\"false\">");
        if (altitude != null)
            sb.append("<altitude attribute=\"true\" type=\"float\">").append(altitude.floatValue()).append("</altitude>");
        if (heading != null)
            sb.append("<heading attribute=\"true\" type=\"float\">").append(heading.floatValue()).append("</heading>");
        if (speed != null)
            sb.append("<speed attribute=\"true\" type=\"float\">").append(speed.floatValue()).append("</speed>");
        if (time != null)
            sb.append("<time attribute=\"true\" type=\"uint64\">").append(time.longValue()).append("</time>");
        if (uncertaintyAlong != null)
            sb.append("<ua attribute=\"true\" type=\"float\">").append(uncertaintyAlong.floatValue())
                    .append("</ua>");
        if (uncertaintyAngle != null)
            sb.append("<uang attribute=\"true\" type=\"float\">").append(uncertaintyAngle.floatValue())
                    .append("</uang>");
        if (uncertaintyMagnitude != null)
            sb.append("<umag attribute=\"true\" type=\"float\">").append(uncertaintyMagnitude.floatValue())
                    .append("</umag>");
        if (uncertaintyPerp != null)
            sb.append("<up attribute=\"true\" type=\"float\">").append(uncertaintyPerp.floatValue())
                    .append("</up>");
        // The point's XML comes after all scalar elements, unlike toPropertySet, which adds it
        // before speed.
        if (point != null)
            sb.append(point.toXml());
        sb.append("</gps>");
        return sb.toString();
    }

}
