package ltk.sdk;

import com.jalnetec.b.a.h;
import com.jalnetec.b.a.j;
import com.jalnetec.b.a.k;
import com.jalnetec.b.a.l;
import com.jalnetec.b.p;
import com.jalnetec.b.v;

/**
 * Contains GPS information.
 * 
 */
public class GpsData {

    private static final int VERSION_CODE = 43;
    private static final int MAX_BYTE = 255;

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

    /**
     * A null input gives null. time is set only when present, and every other field is read
     * unconditionally. point comes from the child node "point".
     */
    public static GpsData parse(p properties) {

		if (properties == null) return null;
		
		GpsData gps = new GpsData();
		gps.setAltitude(new Float(l.b(properties, "altitude")));
		gps.setHeading(new Float(l.b(properties, "heading")));
		gps.setPoint(PointData.parse(h.a(properties, "point")));
		gps.setSpeed(new Float(l.b(properties, "speed")));
		if (properties.c("time")) {
			gps.setTime(new Long(j.a(properties, "time")));
		}
		gps.setUncertaintyAlong(new Float(l.b(properties, "ua")));
		gps.setUncertaintyAngle(new Float(l.b(properties, "uang")));
		gps.setUncertaintyMagnitude(new Float(l.b(properties, "umag")));
		gps.setUncertaintyPerp(new Float(l.b(properties, "up")));
		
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
     * Null fields are left out. The keys match those read by parse. time is written with k, and
     * the other scalars with l.
     */
    public v toPropertySet() {
    	v out = new v("gps");
    	if (altitude != null) l.a(out, "altitude", altitude);
    	if (heading != null) l.a(out, "heading", heading);
    	if (point != null) out.a(point.toPropertySet());
    	if (speed != null) l.a(out, "speed" ,speed);
    	if (time != null) k.a(out, "time", time);
    	if (uncertaintyAlong != null) l.a(out, "ua", uncertaintyAlong);
    	if (uncertaintyAngle != null) l.a(out, "uang", uncertaintyAngle);
    	if (uncertaintyMagnitude != null) l.a(out, "umag", uncertaintyMagnitude);
    	if (uncertaintyPerp != null) l.a(out, "up", uncertaintyPerp);
    	return out;
    }

    /**
     * Element order differs from toPropertySet because point is appended last. Values use Java's
     * default float and long text, so 1.5f prints as 1.5. Fields are marked attribute true and the
     * gps wrapper false.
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
        if (point != null)
            sb.append(point.toXml());
        sb.append("</gps>");
        return sb.toString();
    }

}
