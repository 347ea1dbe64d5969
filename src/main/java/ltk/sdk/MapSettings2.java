package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class MapSettings2 {

	/**
	 * Boxed so that null means the field is absent. Absent fields are neither read nor written.
	 */
	private Long dopplerLayer;
	private Long satelliteLayer;
	private Long trafficLayer;
	private static final int CLASS_ID = 59;
	private static final int VERSION = 7;

	/**
	 * Constructor.
	 */
	public MapSettings2() {
	}


	/**
	 * Creates map settings from a property bag, or returns null if
	 * the property bag is null.
	 */
	public static MapSettings2 parse(XmlNode p) {
		MapSettings2 obj = null;

		if (p != null) {
			obj = new MapSettings2();
			// Each layer is read only when present, so a missing layer stays null rather than
			// becoming 0.
			if (p.contains("doppler-layer")) {
				obj.setDopplerLayer(new Long(ElementUtil.getUint(p, "doppler-layer")));
			}
			if (p.contains("satellite-layer")) {
				obj.setSatelliteLayer(new Long(ElementUtil.getUint(p, "satellite-layer")));
			}
			if (p.contains("traffic-layer")) {
				obj.setTrafficLayer(new Long(ElementUtil.getUint(p, "traffic-layer")));
			}
		}

		return obj;
	}
	/**
	 * Gets the doppler layer.
	 */
	public Long getDopplerLayer() {
		return this.dopplerLayer;
	}
	/**
	 * Sets the doppler layer.
	 */
	public void setDopplerLayer(Long dopplerLayer) {
		this.dopplerLayer = dopplerLayer;
	}
	/**
	 * Gets the satellite layer.
	 */
	public Long getSatelliteLayer() {
		return this.satelliteLayer;
	}
	/**
	 * Sets the satellite layer.
	 */
	public void setSatelliteLayer(Long satelliteLayer) {
		this.satelliteLayer = satelliteLayer;
	}
	/**
	 * Gets the traffic layer.
	 */
	public Long getTrafficLayer() {
		return this.trafficLayer;
	}
	/**
	 * Sets the traffic layer.
	 */
	public void setTrafficLayer(Long trafficLayer) {
		this.trafficLayer = trafficLayer;
	}

	/**
	 * Returns this object as an element.
	 * @return <code>XmlNode</code> The element representing
	 * this object.
	 */
	public XmlNode toPayload() {
		XmlNode wrapper = new XmlNode("map-settings");
		// Null layers are omitted here and in toXml alike, so both forms carry the same set of
		// fields.
		if (this.dopplerLayer != null) {
			// No range check is made here. The long value is written as it is.
			ElementUtil.setUint(wrapper, "doppler-layer", this.dopplerLayer.longValue());
		}
		if (this.satelliteLayer != null) {
			ElementUtil.setUint(wrapper, "satellite-layer", this.satelliteLayer.longValue());
		}
		if (this.trafficLayer != null) {
			ElementUtil.setUint(wrapper, "traffic-layer", this.trafficLayer.longValue());
		}
		return wrapper;
	}
	/**
	 * Returns this object as an Xml Element String.
	 * @return <code>String</code> The Xml Element String representing
	 * this object.
	 */
	public String toXml() {
		StringBuffer elementBuffer = new StringBuffer();
		elementBuffer.append("<map-settings");
		elementBuffer.append(" attribute=\"false\"");
		elementBuffer.append(">");
		// Example: with only traffic-layer set to 2, the output is <map-settings
		// attribute="false"><traffic-layer attribute="true"
		// type="uint32">2</traffic-layer></map-settings>.
		if (this.dopplerLayer != null) {
			elementBuffer.append("<doppler-layer");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"uint32\"");
			elementBuffer.append(">");
			elementBuffer.append(this.dopplerLayer.longValue()).append("</doppler-layer>");
		}
		if (this.satelliteLayer != null) {
			elementBuffer.append("<satellite-layer");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"uint32\"");
			elementBuffer.append(">");
			elementBuffer.append(this.satelliteLayer.longValue()).append("</satellite-layer>");
		}
		if (this.trafficLayer != null) {
			elementBuffer.append("<traffic-layer");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"uint32\"");
			elementBuffer.append(">");
			elementBuffer.append(this.trafficLayer.longValue()).append("</traffic-layer>");
		}
		elementBuffer.append("</map-settings>");
		return elementBuffer.toString();
	}

}
