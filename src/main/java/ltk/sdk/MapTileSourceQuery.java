/*
 * Holds a map-tile source request: screen height, width and resolution, a language and two boolean
 * wants. It serializes the request either as an XmlNode tree or as literal XML text. Setters only
 * store values without checks, and both output methods read the fields as they stand at call time.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class MapTileSourceQuery {

	/**
	 * Boxed so that null can mean "not set"; both serializers skip a null dimension rather than
	 * writing zero.
	 */
	private Integer screenHeight;
	private Integer screenWidth;
	private Integer screenResolution;
	private String language;
	/**
	 * These primitive flags default to false and are written only when true, so a reader treats
	 * absence as false.
	 */
	private boolean wantExtendedMaps;
	private boolean wantSharedMaps;

	private static final int TYPE_ID = 61;
	private static final int ATTRIBUTE_FLAG = 15;

	/**
	 * True if the client wants extended maps.
	 */
	public boolean isWantExtendedMaps() {
		return wantExtendedMaps;
	}

	/**
	 * Set if the client wants extended maps.
	 */
	public void setWantExtendedMaps(boolean wantExtendedMaps) {
		this.wantExtendedMaps = wantExtendedMaps;
	}

	/**
	 * True if the client wants shared maps.
	 */
	public boolean isWantSharedMaps() {
		return wantSharedMaps;
	}

	/**
	 * Set if the client wants shared maps.
	 */
	public void setWantSharedMaps(boolean wantSharedMaps) {
		this.wantSharedMaps = wantSharedMaps;
	}

	/**
	 * The requested screen height of the presentation device.
	 */
	public void setScreenHeight(Integer screenHeight) {
		this.screenHeight = screenHeight;
	}

	public Integer getScreenHeight() {
		return screenHeight;
	}

	/**
	 * The requested screen width of the presentation device.
	 */
	public void setScreenWidth(Integer screenWidth) {
		this.screenWidth = screenWidth;
	}

	public Integer getScreenWidth() {
		return screenWidth;
	}

	/**
	 * The requested screen resolution of the presentation device.
	 */
	public void setScreenResolution(Integer screenResolution) {
		this.screenResolution = screenResolution;
	}

	public Integer getScreenResolution() {
		return screenResolution;
	}

	/**
	 * Language to use in the maptiles.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Language to use in the maptiles.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Adds only the fields that are set, in the order language, height, resolution, width, then
	 * the two flags.
	 */
	public XmlNode toElement() {
		XmlNode result = new XmlNode("maptile-source-query");

		if (language != null) {
			ElementUtil.setString(result, "language", language);
		}

		if (screenHeight != null) {
			ElementUtil.setInt(result, "screen-height", screenHeight.intValue());
		}

		if (screenResolution != null) {
			ElementUtil.setInt(result, "screen-resolution",
					screenResolution.intValue());
		}

		if (screenWidth != null) {
			ElementUtil.setInt(result, "screen-width", screenWidth.intValue());
		}

		// A flag carries no value. A true flag becomes an empty child built with result as its
		// parent argument, and a false flag leaves nothing.
		if (wantExtendedMaps) {
			new XmlNode("want-extended-maps", result);
		}

		if (wantSharedMaps) {
			new XmlNode("want-shared-maps", result);
		}

		return result;
	}

	public java.lang.String toXmlString() {
		StringBuffer result = new StringBuffer();

		result.append("<maptile-source-query attribute=\"false\">");

		// The text form always writes a language element, empty when language is null, whereas
		// toElement leaves it out. Both forms omit the integer fields when they are null.
		if (language != null) {
			result.append("<language attribute=\"true\" type=\"string\">")
					.append(language).append("</language>");
		} else {
			result.append("<language attribute=\"true\" type=\"string\">")
					.append("").append("</language>");
		}

		if (screenHeight != null) {
			result.append("<screen-height attribute=\"true\" type=\"int32\">")
					.append(screenHeight.intValue()).append("</screen-height>");
		}

		if (screenResolution != null) {
			result.append(
					"<screen-resolution attribute=\"true\" type=\"int32\">")
					.append(screenResolution.intValue()).append(
							"</screen-resolution>");
		}

		if (screenWidth != null) {
			result.append("<screen-width attribute=\"true\" type=\"int32\">")
					.append(screenWidth.intValue()).append("</screen-width>");
		}

		// Flags appear as empty elements marked attribute="false", matching the empty child nodes
		// that toElement creates.
		if (wantExtendedMaps) {
			result.append("<want-extended-maps attribute=\"false\">").append(
					"</want-extended-maps>");
		}

		if (wantSharedMaps) {
			result.append("<want-shared-maps attribute=\"false\">").append(
					"</want-shared-maps>");
		}

		result.append("</maptile-source-query>");

		return result.toString();
	}

}
