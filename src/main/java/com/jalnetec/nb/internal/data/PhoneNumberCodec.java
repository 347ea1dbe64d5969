/*
 * Converts a phone number to and from a "phone" XML node with four string values: kind, country,
 * area and number.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.PhoneNumber;

public class PhoneNumberCodec {
	public static XmlNode toPhoneXml(PhoneNumber phone) {
		XmlNode element = new XmlNode("phone");
		ElementUtil.setString(element, "kind", phone.getTypeLabel());
		ElementUtil.setString(element, "country", phone.getCountryCode());
		ElementUtil.setString(element, "area", phone.getAreaCode());
		ElementUtil.setString(element, "number", phone.getNumber());
		return element;
	}

	/**
	 * Each missing value reads as an empty string. The kind text maps to a numeric type:
	 * "secondary" gives 1, "national" 2, "mobile" 3 and "fax" 4. Any other kind, including an
	 * empty one, leaves the type at 0. For example, kind "mobile" builds a PhoneNumber with type
	 * 3.
	 */
	public static PhoneNumber parsePhone(XmlNode node) {
		int i = 0;
		String kind = ElementUtil.getString(node, "kind", "");
		String country = ElementUtil.getString(node, "country", "");
		String area = ElementUtil.getString(node, "area", "");
		String number = ElementUtil.getString(node, "number", "");
		if (kind.equals("secondary")) {
			i = 1;
		}
		if (kind.equals("national")) {
			i = 2;
		}
		if (kind.equals("mobile")) {
			i = 3;
		}
		if (kind.equals("fax")) {
			i = 4;
		}
		return new PhoneNumber(i, country, area, number);
	}
}
