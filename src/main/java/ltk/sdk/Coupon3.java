package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * Data object for a coupon-data element. It converts between protocol Elements, outgoing nodes and
 * an XML string. Numeric fields are boxed so that null can mean the attribute was absent.
 */
public class Coupon3 {

	private static final int HASH_SEED = 24;
	private static final int HASH_MASK = 8191;

	private Double buyValue;

	private Integer discountType;

	private String conditions;

	private String couponCode;

	private Double discountValue;

	private Double listValue;

	private String currency;

	private String dealUrl;

	private String description;

	private String id;

	private String title;

	private Long expirationDate;

	private Long startDate;

	/**
	 * Convert Node into Coupon3 object
	 */
	public static Coupon3 fromNode(XmlNode node) {
		// A null node yields null, not an empty coupon.
		Coupon3 obj = null;
		if (node != null) {
			obj = new Coupon3();

			// Numeric attributes are read only when present. An absent one leaves the field null,
			// and toNode then omits it instead of sending a default.
			if (node.contains("buy-value")) {
				obj.setBuyValue(new Double(ElementUtil.getDouble(node, "buy-value")));
			}

			// String attributes are read without a presence check, so the field holds whatever
			// StringAttribute.get returns for a missing name.
			obj.setConditions(ElementUtil.getString(node, "conditions"));

			obj.setCouponCode(ElementUtil.getString(
					node, "coupon-code"));

			obj.setCurrency(ElementUtil.getString(node, "currency"));

			obj.setDealUrl(ElementUtil.getString(node, "deal-url"));

			obj.setDescription(ElementUtil.getString(node, "description"));

			if (node.contains("discount-type")) {
				obj.setDiscountType(new Integer(ElementUtil.getInt(node, "discount-type")));
			}

			if (node.contains("discount-value")) {
				obj.setDiscountValue(new Double(ElementUtil.getDouble(node, "discount-value")));
			}

			// toXml labels these dates uint32. A Long holds the whole unsigned 32-bit range up to
			// 4294967295, which an Integer could not.
			if (node.contains("expiration-date")) {
				obj.setExpirationDate(new Long(ElementUtil.getUint(node, "expiration-date")));
			}

			obj.setId(ElementUtil.getString(node, "id"));

			if (node.contains("list-value")) {
				obj.setListValue(new Double(ElementUtil.getDouble(node, "list-value")));
			}

			if (node.contains("start-date")) {
				obj.setStartDate(new Long(ElementUtil.getUint(node, "start-date")));
			}

			obj.setTitle(ElementUtil.getString(node, "title"));
		}

		return obj;
	}

	public Coupon3() {
	}

	/**
	 * Get the value of buyValue.
	 * @return value of buyValue.
	 */
	public Double getBuyValue() {
		return buyValue;
	}

	/**
	 * Set the value of buyValue.
	 * @param buyValue Value to assign to buyValue.
	 */
	public void setBuyValue(Double buyValue) {
		this.buyValue = buyValue;
	}

	/**
	 * Get the value of discountType.
	 * @return value of discountType.
	 */
	public Integer getDiscountType() {
		return discountType;
	}

	/**
	 * Set the value of discountType.
	 * @param discountType Value to assign to discountType.
	 */
	public void setDiscountType(Integer discountType) {
		this.discountType = discountType;
	}

	/**
	 * Get the value of expirationDate.
	 * @return value of expirationDate.
	 */
	public Long getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Set the value of expirationDate.
	 * @param expirationDate Value to assign to expirationDate.
	 */
	public void setExpirationDate(Long expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Get the value of conditions.
	 * @return value of conditions.
	 */
	public String getConditions() {
		return conditions;
	}

	/**
	 * Set the value of conditions.
	 * @param conditions Value to assign to conditions.
	 */
	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	/**
	 * Get the value of discountValue.
	 * @return value of discountValue.
	 */
	public Double getDiscountValue() {
		return discountValue;
	}

	/**
	 * Set the value of discountValue.
	 * @param discountValue Value to assign to discountValue.
	 */
	public void setDiscountValue(Double discountValue) {
		this.discountValue = discountValue;
	}

	/**
	 * Get the value of startDate.
	 * @return value of startDate.
	 */
	public Long getStartDate() {
		return startDate;
	}

	/**
	 * Set the value of startDate.
	 * @param startDate Value to assign to startDate.
	 */
	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	/**
	 * Get the value of couponCode.
	 * @return value of couponCode.
	 */
	public String getCouponCode() {
		return couponCode;
	}

	/**
	 * Set the value of couponCode.
	 * @param couponCode Value to assign to couponCode.
	 */
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	/**
	 * Get the value of listValue.
	 * @return value of listValue.
	 */
	public Double getListValue() {
		return listValue;
	}

	/**
	 * Set the value of listValue.
	 * @param listValue Value to assign to listValue.
	 */
	public void setListValue(Double listValue) {
		this.listValue = listValue;
	}

	/**
	 * Get the value of currency.
	 * @return value of currency.
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Set the value of currency.
	 * @param currency Value to assign to currency.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Get the value of dealUrl.
	 * @return value of dealUrl.
	 */
	public String getDealUrl() {
		return dealUrl;
	}

	/**
	 * Set the value of dealUrl.
	 * @param dealUrl Value to assign to dealUrl.
	 */
	public void setDealUrl(String dealUrl) {
		this.dealUrl = dealUrl;
	}

	/**
	 * Get the value of description.
	 * @return value of description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the value of description.
	 * @param description Value to assign to description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Get the value of id.
	 * @return value of id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Set the value of id.
	 * @param id Value to assign to id.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Get the value of title.
	 * @return value of title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the value of title.
	 * @param title Value to assign to title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Convert Coupon3 object to Node class
	 */
	public XmlNode toNode() {
		// Every null field is left out. A coupon built by fromNode therefore sends back only the
		// numeric attributes its source node carried.
		XmlNode root = new XmlNode("coupon-data");

		if (buyValue != null) {
			ElementUtil.setDouble(root, "buy-value", buyValue
					.doubleValue());
		}

		if (conditions != null) {
			ElementUtil.setString(root, "conditions", conditions);
		}

		if (couponCode != null) {
			ElementUtil.setString(root, "coupon-code", couponCode);
		}

		if (currency != null) {
			ElementUtil.setString(root, "currency", currency);
		}

		if (dealUrl != null) {
			ElementUtil.setString(root, "deal-url", dealUrl);
		}

		if (description != null) {
			ElementUtil.setString(root, "description", description);
		}

		if (discountType != null) {
			ElementUtil.setInt(root, "discount-type", discountType
							.intValue());
		}

		if (discountValue != null) {
			ElementUtil.setDouble(root, "discount-value",
					discountValue.doubleValue());
		}

		if (expirationDate != null) {
			ElementUtil.setUint(root, "expiration-date",
					expirationDate.longValue());
		}

		if (id != null) {
			ElementUtil.setString(root, "id", id);
		}

		if (listValue != null) {
			ElementUtil.setDouble(root, "list-value", listValue
					.doubleValue());
		}

		if (startDate != null) {
			ElementUtil.setUint(root, "start-date", startDate
					.longValue());
		}

		if (title != null) {
			ElementUtil.setString(root, "title", title);
		}

		return root;
	}

	/**
	 * Convert Coupon3 object to XML string
	 */
	public String toXml() {
		// Child elements are written in alphabetical order of their names, the same order toNode
		// uses.
		StringBuffer sbXml = new StringBuffer();
		sbXml.append("<").append("coupon-data")
				.append(" attribute=\"false\">");

		if (buyValue != null) {
			sbXml.append("<").append("buy-value").append(
					" attribute=\"true\" type=\"double\">").append(
					buyValue.doubleValue()).append("</").append("buy-value")
					.append(">");
		}

		// String fields are always written, and null becomes an empty element, so null and "" give
		// identical output.
		if (conditions != null) {
			sbXml.append("<").append("conditions").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(conditions))
					.append("</").append("conditions").append(">");
		} else {
			sbXml.append("<").append("conditions").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("conditions").append(">");
		}

		if (couponCode != null) {
			sbXml.append("<").append("coupon-code").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(couponCode))
					.append("</").append("coupon-code").append(">");
		} else {
			sbXml.append("<").append("coupon-code").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("coupon-code").append(">");
		}

		if (currency != null) {
			sbXml.append("<").append("currency").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(currency))
					.append("</").append("currency").append(">");
		} else {
			sbXml.append("<").append("currency").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("currency").append(">");
		}

		if (dealUrl != null) {
			sbXml.append("<").append("deal-url").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(dealUrl))
					.append("</").append("deal-url").append(">");
		} else {
			sbXml.append("<").append("deal-url").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("deal-url").append(">");
		}

		if (description != null) {
			sbXml.append("<").append("description").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(description))
					.append("</").append("description").append(">");
		} else {
			sbXml.append("<").append("description").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("description").append(">");
		}

		// Unlike strings, numeric fields are omitted entirely when null.
		if (discountType != null) {
			sbXml.append("<").append("discount-type").append(
					" attribute=\"true\" type=\"int32\">").append(
					discountType.intValue()).append("</").append(
					"discount-type").append(">");
		}

		if (discountValue != null) {
			sbXml.append("<").append("discount-value").append(
					" attribute=\"true\" type=\"double\">").append(
					discountValue.doubleValue()).append("</").append(
					"discount-value").append(">");
		}

		if (expirationDate != null) {
			sbXml.append("<").append("expiration-date").append(
					" attribute=\"true\" type=\"uint32\">").append(
					expirationDate.longValue()).append("</").append(
					"expiration-date").append(">");
		}

		if (id != null) {
			sbXml.append("<").append("id").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(id)).append(
					"</").append("id").append(">");
		} else {
			sbXml.append("<").append("id").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("id").append(">");
		}

		if (listValue != null) {
			sbXml.append("<").append("list-value").append(
					" attribute=\"true\" type=\"double\">").append(
					listValue.doubleValue()).append("</").append("list-value")
					.append(">");
		}

		if (startDate != null) {
			sbXml.append("<").append("start-date").append(
					" attribute=\"true\" type=\"uint32\">").append(
					startDate.longValue()).append("</").append("start-date")
					.append(">");
		}

		if (title != null) {
			sbXml.append("<").append("title").append(
					" attribute=\"true\" type=\"string\">").append(Address2.escapeXml(title))
					.append("</").append("title").append(">");
		} else {
			sbXml.append("<").append("title").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("title").append(">");
		}

		sbXml.append("</").append("coupon-data").append(">");
		return sbXml.toString();
	}
}
