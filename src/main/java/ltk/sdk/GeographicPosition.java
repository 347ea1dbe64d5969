/*
 * Holds an optional accuracy, latitude, longitude and time and converts them to and from XML.
 * parse sets each value only when the matching attribute is present on the node, so absent
 * attributes stay null. toElement writes back only the non-null values under the same attribute
 * names. toXmlString renders the same values as child elements tagged with attribute and type
 * markers.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class GeographicPosition {
	private static final int CONST_41 = 41;
	private static final int CONST_15 = 15;

	/**
	 * Each value is boxed so that null can mean it was absent from the XML.
	 */
	private Long accuracy;
	private Double latitude;
	private Double longitude;
	private Double time;


	public static GeographicPosition parse(XmlNode ele) {

		// A null node yields null rather than an empty position.
		GeographicPosition ret = null;
		if (ele == null) {
			return null;
		} else {
			ret = new GeographicPosition();
		}
		if(ele.hasAttribute("accuracy")) {
			// Accuracy is read as an unsigned integer and boxed as Long, while lat, lon and time
			// are read as doubles.
			ret.setAccuracy(new Long(ElementUtil.getUint(ele, "accuracy")));
		}
		if(ele.hasAttribute("lat")) {
			ret.setLatitude(new Double(ElementUtil.getDouble(ele, "lat")));
		}
		if(ele.hasAttribute("lon")) {
			ret.setLongitude(new Double(ElementUtil.getDouble(ele, "lon")));
		}
		if(ele.hasAttribute("time")) {
			ret.setTime(new Double(ElementUtil.getDouble(ele, "time")));
		}

		return ret;
	}


	/**
	 * @return the accuracy
	 */
	public Long getAccuracy() {
		return accuracy;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param accuracy the accuracy to set
	 */
	public void setAccuracy(Long accuracy) {
		this.accuracy = accuracy;
	}


	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(Double time) {
		this.time = time;
	}

	/**
	 * @return the time
	 */
	public Double getTime() {
		return time;
	}


	/**
	 * Produces a node named geographic-position; a position whose values are all null gives a node
	 * with no attributes.
	 */
	public XmlNode toElement() {
		XmlNode ele = new XmlNode("geographic-position");
		if(this.accuracy != null){
			ElementUtil.setUint(ele, "accuracy", accuracy.longValue());
		}
		if(this.latitude != null){
			ElementUtil.setDouble(ele, "lat", latitude.doubleValue());
		}
		if(this.longitude != null){
			ElementUtil.setDouble(ele, "lon", longitude.doubleValue());
		}
		if(this.time != null){
			ElementUtil.setDouble(ele, "time", time.doubleValue());
		}
		return ele;
	}


	/**
	 * Builds the text by hand rather than through XmlNode. Each present value becomes a child
	 * element marked attribute true with type uint32 or double. The wrapper element is always
	 * emitted, even when every value is null.
	 */
	public String toXmlString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<geographic-position attribute=\"false\">");
		if(this.accuracy != null){
			sb.append("<accuracy attribute=\"true\" type=\"uint32\">").append(accuracy.longValue()).append("</accuracy>");
		}
		if(this.latitude != null){
			sb.append("<lat attribute=\"true\" type=\"double\">").append(latitude.doubleValue()).append("</lat>");
		}
		if(this.longitude != null){
			sb.append("<lon attribute=\"true\" type=\"double\">").append(longitude.doubleValue()).append("</lon>");
		}
		if(this.time != null){
			sb.append("<time attribute=\"true\" type=\"double\">").append(time.doubleValue()).append("</time>");
		}
		sb.append("</geographic-position>");
		return sb.toString();
	}


}
