package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;
import java.util.Vector;

public class WifiProbesEvent {
	private GpsData2 gps;
	/**
	 * Created eagerly, so getProbes never returns null.
	 */
	private Vector wifiProbes = new Vector();
	private static final int CLASS_ID = 114;
	private static final int VERSION = 0;


	/**
	 * Constructor.
	 */
	public WifiProbesEvent() {
	}


	/**
	 * Creates a WifiProbesEvent from a property bag, or returns null if
	 * the property bag is null.
	 */
	public static WifiProbesEvent parse(XmlNode p) {
		WifiProbesEvent obj = null;

		if (p != null) {
			obj = new WifiProbesEvent();
			// The gps child is read first, then every wifi-probe child in document order.
			obj.setGps(GpsData2.parse(ElementUtil.getChild(p, "gps")));
			{
				Enumeration enumerator = p.getChildren("wifi-probe");
				while (enumerator.hasMoreElements()) {
					// Probes are added in the order they appear. With no wifi-probe children the
					// list stays empty.
					obj.addProbe(WifiProbe.parse((XmlNode)enumerator.nextElement()));
				}
			}
		}

		return obj;
	}
	/**
	 * Gets the gps.
	 */
	public GpsData2 getGps() {
		return this.gps;
	}
	/**
	 * Sets the gps.
	 */
	public void setGps(GpsData2 gps) {
		this.gps = gps;
	}
	/**
	 * Adds a probe.
	 */
	public void addProbe(WifiProbe probe) {
		// Stored as given. Every element must be non-null, because toPayload and toXml call
		// methods on each one.
		this.wifiProbes.addElement(probe);
	}
	/**
	 * Gets a Vector containing all the probes.
	 */
	public Vector getProbes() {
		// Returns the live vector, not a copy. Changes made through it are serialized too.
		return this.wifiProbes;
	}

	/**
	 * Returns this object as an element.
	 * @return <code>XmlNode</code> The element representing
	 * this object.
	 */
	public XmlNode toPayload() {
		XmlNode wrapper = new XmlNode("wifi-probes-event");
		// Output order is gps first, then the probes in insertion order. Both forms follow this
		// order.
		if (this.gps != null) {
			wrapper.addChild(this.gps.toPacket());
		}
		for (int index = 0; index < this.wifiProbes.size(); index++) {
			wrapper.addChild(((WifiProbe)this.wifiProbes.elementAt(index)).toPayload());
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
		elementBuffer.append("<wifi-probes-event");
		elementBuffer.append(" attribute=\"false\"");
		elementBuffer.append(">");
		if (this.gps != null) {
			elementBuffer.append(this.gps.toXml());
		}
		for (int index = 0; index < this.wifiProbes.size(); index++) {
			elementBuffer.append(((WifiProbe)this.wifiProbes.elementAt(index)).toXml());
		}
		elementBuffer.append("</wifi-probes-event>");
		return elementBuffer.toString();
	}

}
