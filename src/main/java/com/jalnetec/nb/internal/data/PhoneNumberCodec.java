package com.jalnetec.nb.internal.data;

import com.jalnetec.protocol.util.StringValues;
import com.jalnetec.protocol.ReplyElement;
import com.jalnetec.protocol.QueryElement;
import com.jalnetec.nb.data.PhoneNumber;

public class PhoneNumberCodec {
	public static QueryElement toPhoneXml(PhoneNumber phone) {
		QueryElement element = new QueryElement("phone");
		StringValues.set(element, "kind", phone.getTypeLabel());
		StringValues.set(element, "country", phone.getCountryCode());
		StringValues.set(element, "area", phone.getAreaCode());
		StringValues.set(element, "number", phone.getNumber());
		return element;
	}

	/**
	 * Kind matching is exact and case-sensitive. Secondary gives 1, national 2, mobile 3 and fax
	 * 4. A missing kind or any other text gives 0.
	 */
	public static PhoneNumber parsePhone(ReplyElement node) {
		int i = 0;
		String kind = StringValues.getOrEmpty(node, "kind");
		String country = StringValues.getOrEmpty(node, "country");
		String area = StringValues.getOrEmpty(node, "area");
		String number = StringValues.getOrEmpty(node, "number");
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
