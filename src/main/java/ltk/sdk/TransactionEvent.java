package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * Data object for a transaction-event element. Numeric and binary fields stay null when their
 * attribute is absent, and toNode and toXml then skip them.
 */
public class TransactionEvent {

	private static final int HASH_PRIME = 101;
	//2 ^ 7 -1
	private static final int HASH_MASK = 127;	

	private String queryName;

	private Long queryPackingTime;

	private Long replyUnpackingTime;

	private String targetName;

	private byte[] transactionId;

	private Long transactionTime;

	private Long urlText;

	/**
	 * Convert Node into TransactionEvent object
	 */
	public static TransactionEvent fromNode(XmlNode node) {
		TransactionEvent obj = null;
		if (node != null) {
			obj = new TransactionEvent();

			// Strings are read without a presence check. The other fields are set only when their
			// attribute exists.
			obj.setQueryName(ElementUtil.getString(
					node, "query-name"));

			if (node.contains("query-packing-time")) {
				obj.setQueryPackingTime(new Long(ElementUtil.getUint(
						node, "query-packing-time")));
			}

			if (node.contains("reply-unpacking-time")) {
				obj
						.setReplyUnpackingTime(new Long(ElementUtil.getUint(
								node, "reply-unpacking-time")));
			}

			obj.setTargetName(ElementUtil.getString(node,
					"target-name"));

			if (node.contains("transaction-id")) {
				// The bytes are stored as returned by getBinary, not turned into a number.
				obj.setTransactionId(node.getBinary("transaction-id"));
			}

			if (node.contains("transaction-time")) {
				obj.setTransactionTime(new Long(ElementUtil.getUint(
						node, "transaction-time")));
			}

			if (node.contains("url-text")) {
				obj.setUrlText(new Long(ElementUtil.getUint(node,
						"url-text")));
			}
		}

		return obj;
	}

	/**
	 * Default constructor of TransactionEvent
	 */
	public TransactionEvent() {
	}

	/**
	 * Get the value of queryName.
	 * @return value of queryName.
	 */
	public String getQueryName() {
		return queryName;
	}

	/**
	 * Set the value of queryName.
	 * @param queryName Value to assign to queryName.
	 */
	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	/**
	 * Get the value of queryPackingTime.
	 * @return value of queryPackingTime.
	 */
	public Long getQueryPackingTime() {
		return queryPackingTime;
	}

	/**
	 * Set the value of queryPackingTime.
	 * @param queryPackingTime Value to assign to queryPackingTime.
	 */
	public void setQueryPackingTime(Long queryPackingTime) {
		this.queryPackingTime = queryPackingTime;
	}

	/**
	 * Get the value of replyUnpackingTime.
	 * @return value of replyUnpackingTime.
	 */
	public Long getReplyUnpackingTime() {
		return replyUnpackingTime;
	}

	/**
	 * Set the value of replyUnpackingTime.
	 * @param replyUnpackingTime Value to assign to replyUnpackingTime.
	 */
	public void setReplyUnpackingTime(Long replyUnpackingTime) {
		this.replyUnpackingTime = replyUnpackingTime;
	}

	/**
	 * Get the value of targetName.
	 * @return value of targetName.
	 */
	public String getTargetName() {
		return targetName;
	}

	/**
	 * Set the value of targetName.
	 * @param targetName Value to assign to targetName.
	 */
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	/**
	 * Get the value of transactionId.
	 * @return value of transactionId.
	 */
	public byte[] getTransactionId() {
		// Returns the stored array itself, so writing into it changes what toNode and toXml later
		// send.
		return transactionId;
	}

	/**
	 * Set the value of transactionId.
	 * @param transactionId Value to assign to transactionId.
	 */
	public void setTransactionId(byte[] transactionId) {
		// The array reference is kept, so a caller that later modifies its own array alters this
		// event.
		this.transactionId = transactionId;
	}

	/**
	 * Get the value of transactionTime.
	 * @return value of transactionTime.
	 */
	public Long getTransactionTime() {
		return transactionTime;
	}

	/**
	 * Set the value of transactionTime.
	 * @param transactionTime Value to assign to transactionTime.
	 */
	public void setTransactionTime(Long transactionTime) {
		this.transactionTime = transactionTime;
	}

	/**
	 * Get the value of urlText.
	 * @return value of urlText.
	 */
	public Long getUrlText() {
		return urlText;
	}

	/**
	 * Set the value of urlText.
	 * @param urlText Value to assign to urlText.
	 */
	public void setUrlText(Long urlText) {
		this.urlText = urlText;
	}

	/**
	 * Convert TransactionEvent object to Node class
	 */
	public XmlNode toNode() {
		XmlNode root = new XmlNode(
				"transaction-event");

		if (queryName != null) {
			ElementUtil.setString(root, "query-name", queryName);
		}

		if (queryPackingTime != null) {
			ElementUtil.setUint(root, "query-packing-time",
					queryPackingTime.longValue());
		}

		if (replyUnpackingTime != null) {
			ElementUtil.setUint(root, "reply-unpacking-time",
					replyUnpackingTime.longValue());
		}

		if (targetName != null) {
			ElementUtil.setString(root, "target-name", targetName);
		}

		if (transactionId != null) {
			root.setBinary("transaction-id", transactionId);
		}

		if (transactionTime != null) {
			ElementUtil.setUint(root, "transaction-time",
					transactionTime.longValue());
		}

		if (urlText != null) {
			ElementUtil.setUint(root, "url-text", urlText
					.longValue());
		}

		return root;
	}

	/**
	 * Convert TransactionEvent object to XML string
	 */
	public String toXml() {
		StringBuffer sbXml = new StringBuffer();
		sbXml.append("<").append("transaction-event").append(
				" attribute=\"false\">");

		// String fields are always written, with null as an empty element, so null and "" produce
		// the same XML.
		if (queryName != null) {
			sbXml.append("<").append("query-name").append(
					" attribute=\"true\" type=\"string\">").append(queryName)
					.append("</").append("query-name").append(">");
		} else {
			sbXml.append("<").append("query-name").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("query-name").append(">");
		}

		// The times are labeled uint32 and written as plain decimal longs.
		if (queryPackingTime != null) {
			sbXml.append("<").append("query-packing-time").append(
					" attribute=\"true\" type=\"uint32\">").append(
					queryPackingTime.longValue()).append("</").append(
					"query-packing-time").append(">");
		}

		if (replyUnpackingTime != null) {
			sbXml.append("<").append("reply-unpacking-time").append(
					" attribute=\"true\" type=\"uint32\">").append(
					replyUnpackingTime.longValue()).append("</").append(
					"reply-unpacking-time").append(">");
		}

		if (targetName != null) {
			sbXml.append("<").append("target-name").append(
					" attribute=\"true\" type=\"string\">").append(targetName)
					.append("</").append("target-name").append(">");
		} else {
			sbXml.append("<").append("target-name").append(
					" attribute=\"true\" type=\"string\">").append("").append(
					"</").append("target-name").append(">");
		}

		if (transactionId != null) {
			// Raw bytes cannot go into XML text, so they are first encoded to a string with the
			// shared binary codec.
			String binStr = CompressionFactory.getInstance().encode(transactionId);

			sbXml.append("<").append("transaction-id").append(
					" attribute=\"true\" type=\"binary\">").append(binStr)
					.append("</").append("transaction-id").append(">");

		}

		if (transactionTime != null) {
			sbXml.append("<").append("transaction-time").append(
					" attribute=\"true\" type=\"uint32\">").append(
					transactionTime.longValue()).append("</").append(
					"transaction-time").append(">");
		}

		if (urlText != null) {
			sbXml.append("<").append("url-text").append(
					" attribute=\"true\" type=\"uint32\">").append(
					urlText.longValue()).append("</").append("url-text").append(
					">");
		}

		sbXml.append("</").append("transaction-event").append(">");
		return sbXml.toString();
	}
}
