/*
 * Holds the parameters of a map projection behind the Projection interface: origin, scale factor,
 * false easting and northing, z offset, datum and name. It is filled either from explicit values
 * or from the child elements of an XmlNode. No setters exist, so fields are set only in the
 * constructors. equals compares every field, and hashCode is built from those same fields, so
 * equal objects hash alike.
 */
package ltk.sdk;

import java.util.Objects;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.Projection;

public class ProjectionParams implements Projection
{

	private double originLatitude;

	private double originLongitude;

	private double scaleFactor;

	private double falseEasting;

	private double falseNorthing;

	private double zOffset;

	private String datum;

	private String name;

	/**
	 * @return Returns the falseEasting.
	 */
	@Override
	public double getFalseEasting() {
		return falseEasting;
	}

	/**
	 * @return Returns the falseNorthing.
	 */
	@Override
	public double getFalseNorthing() {
		return falseNorthing;
	}

	/**
	 * @return Returns the name.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the originLatitude.
	 */
	@Override
	public double getOriginLatitude() {
		return originLatitude;
	}

	/**
	 * @return Returns the originLongitude.
	 */
	@Override
	public double getOriginLongitude() {
		return originLongitude;
	}

	/**
	 * @return Returns the scaleFactor.
	 */
	@Override
	public double getScaleFactor() {
		return scaleFactor;
	}

	/**
	 * @return Returns the zOffset.
	 */
	@Override
	public double getZOffset() {
		return zOffset;
	}

	/**
	 * @return datum
	 */
	@Override
	public String getDatum() {
		return datum;
	}

	public ProjectionParams(String name, double originLatitude,
			double originLongitude, double scaleFactor, double falseEasting,
			double falseNorthing, double offset, String datum) {
		this.name = name;
		this.originLatitude = originLatitude;
		this.originLongitude = originLongitude;
		this.scaleFactor = scaleFactor;
		this.falseEasting = falseEasting;
		this.falseNorthing = falseNorthing;
		zOffset = offset;
		this.datum = datum;
	}

	/**
	 * Each double is read from the child element of the same name. Only this constructor passes
	 * the name through StringUtil2.normalize; the other constructor stores its name unchanged.
	 */
	public ProjectionParams(String name, XmlNode node) {
		this.name = StringUtil2.normalize(name);
		originLatitude = ElementUtil.getDouble(
				node, "origin-latitude");
		originLongitude = ElementUtil.getDouble(
				node, "origin-longitude");
		scaleFactor = ElementUtil.getDouble(node,
				"scale-factor");
		falseEasting = ElementUtil.getDouble(node,
				"false-easting");
		falseNorthing = ElementUtil.getDouble(node,
				"false-northing");
		zOffset = ElementUtil.getDouble(node,
				"z-offset");
		datum = ElementUtil.getString(node, "datum");
	}

	@Override
	public boolean equals(Object obj) {
		// Doubles are compared with ==, so 0.0 and -0.0 count as equal. The two String fields use
		// Objects.equals, which treats two nulls as equal.
		if (obj instanceof ProjectionParams) {
			ProjectionParams that = (ProjectionParams) obj;
			return (Objects.equals(name, that.name)
					&& originLatitude == that.originLatitude
					&& originLongitude == that.originLongitude
					&& scaleFactor == that.scaleFactor
					&& falseEasting == that.falseEasting
					&& falseNorthing == that.falseNorthing
					&& zOffset == that.zOffset && Objects.equals(datum, that.datum));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The six doubles are summed, truncated toward zero by the int cast, and offset by 25. For
		// example, origins 40.5 and -74.2, scale 1.0 and zeros elsewhere sum to -32.7, which gives
		// -32 + 25 = -7.
		int org = (int) (originLatitude + originLongitude + scaleFactor
						+ falseEasting + falseNorthing + zOffset) + 25;
		int code;
		// A null name or datum adds 0, and the int additions wrap on overflow without error.
		code = name == null ? 0 : name.hashCode();
		code += org;
		code += (datum == null) ? 0 : datum.hashCode();
		return code;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(name).append(" originLat=").append(originLatitude).append(
				" originLon=").append(originLongitude).append(" scaleFactor=")
				.append(scaleFactor).append(" falseEasting=").append(
						falseEasting).append(" falseNorthing=").append(
						falseNorthing).append(" zOffset=").append(zOffset)
				.append(" datum=").append(datum);
		return sb.toString();
	}

}
