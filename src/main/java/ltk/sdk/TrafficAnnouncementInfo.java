package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;
import java.util.Vector;

/**
 * Data object for a traffic-announcement-info element: a list of announcement pairs plus optional
 * color and type.
 */
public class TrafficAnnouncementInfo {

	private static final int HASH_BASE = 97;

	private static final int HASH_STEP = 3;

	private Vector announcements = new Vector();

	private Integer trafficColor;

	private Integer type;

	/**
	 * Convert Node into TrafficAnnouncementInfo object
	 */
	public static TrafficAnnouncementInfo fromNode(XmlNode node) {
		TrafficAnnouncementInfo obj = null;
		if (node != null) {
			obj = new TrafficAnnouncementInfo();

			// Each "pair" child becomes one AnnouncementPair, kept in document order. A node with
			// no pairs leaves the list empty, never null.
			Enumeration children = node.getChildren("pair");

			while (children.hasMoreElements()) {
				XmlNode child = (XmlNode) children
						.nextElement();
				obj.addAnnouncement(AnnouncementPair.fromNode(child));
			}

			if (node.contains("traffic-color")) {
				obj
						.setTrafficColor(new Integer(ElementUtil.getInt(node,
								"traffic-color")));
			}

			if (node.contains("type")) {
				obj
						.setType(new Integer(ElementUtil.getInt(node,
								"type")));
			}
		}

		return obj;
	}

	/**
	 * Default constructor of TrafficAnnouncementInfo
	 */
	public TrafficAnnouncementInfo() {
	}

	/**
	 * Get the value of announcements.
	 * @return value of announcements.
	 */
	public Vector getAnnouncements() {
		// Returns the live Vector, so changes made by the caller show up in later toNode and toXml
		// output.
		return announcements;
	}

	/**
	 * Get the value of trafficColor.
	 * @return value of trafficColor.
	 */
	public Integer getTrafficColor() {
		return trafficColor;
	}

	/**
	 * Set the value of trafficColor.
	 * @param trafficColor Value to assign to trafficColor.
	 */
	public void setTrafficColor(Integer trafficColor) {
		this.trafficColor = trafficColor;
	}

	/**
	 * Add a pair to the field announcements
	 * @param ad the pair to add
	 */
	public void addAnnouncement(AnnouncementPair ad) {
		this.announcements.addElement(ad);
	}

	/**
	 * Get the value of type.
	 * @return value of type.
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Set the value of type.
	 * @param type Value to assign to type.
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Convert TrafficAnnouncementInfo object to Node class
	 */
	public XmlNode toNode() {
		XmlNode root = new XmlNode(
				"traffic-announcement-info");

		// toNode adds the pairs as children before the attributes, while toXml writes the
		// attributes first. The two outputs differ in order.
		for (int i = 0; i < this.announcements.size(); i++) {
			root
					.addChild(((AnnouncementPair) this.announcements
							.elementAt(i)).toNode());
		}

		if (trafficColor != null) {
			ElementUtil.setInt(root, "traffic-color", trafficColor
					.intValue());
		}

		if (type != null) {
			ElementUtil.setInt(root, "type", type.intValue());
		}

		return root;
	}

	/**
	 * Convert TrafficAnnouncementInfo object to XML string
	 */
	public String toXml() {
		StringBuffer sbXml = new StringBuffer();
		sbXml.append("<").append("traffic-announcement-info").append(
				" attribute=\"false\">");

		if (trafficColor != null) {
			sbXml.append("<").append("traffic-color").append(
					" attribute=\"true\" type=\"int32\">").append(
					trafficColor.intValue()).append("</").append(
					"traffic-color").append(">");
		}

		if (type != null) {
			sbXml.append("<").append("type").append(
					" attribute=\"true\" type=\"int32\">").append(
					type.intValue()).append("</").append("type").append(">");
		}

		for (int i = 0; i < this.announcements.size(); i++) {
			sbXml
					.append(((AnnouncementPair) this.announcements
							.elementAt(i)).toXml());
		}

		sbXml.append("</").append("traffic-announcement-info").append(">");
		return sbXml.toString();
	}
}
