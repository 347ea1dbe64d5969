/*
 * Turns a purchase-option XML element into an offer made of bundles, with the offer's own terms
 * and button labels attached. getPurchaseOption walks each "bundle-option" child and builds a
 * Bundle from its fields. Each Bundle gets one Price per "price-option" and an optional
 * colon-separated feature-code list. After the loop, tokenIndex is set to the largest bundle token
 * seen. Callers then read the result through plain getters. Bundle's hasRegion and hasFeatureCode
 * answer lookups against the colon-split lists kept alongside the raw strings.
 */
package com.jalnetec.ab.auth;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.FormattedTextList;
import ltk.sdk.StringUtil2;

import java.util.Enumeration;
import java.util.Vector;

import com.jalnetec.nb.internal.data.EventXmlConverter;

public class PurchaseOption {
	/**
	 * One price choice inside a bundle. endDate stays 0 when the XML has no "enddate" child, and
	 * recommended stays false unless a "recommended-option" child was present.
	 */
	public static class Price {
		private boolean recommended;

		private String data;

		private int endDate;

		private String type;

		/**
		 * Only filled from the "formatted-text" under a "recommended-option", so a non-recommended
		 * price always keeps null here.
		 */
		private FormattedTextList formattedTextBlock = null;

		public Price() {
		}

		public Price(String data, int endDate, String type) {
			this.data = data;
			this.endDate = endDate;
			this.type = type;
		}

		public String getData() {
			return data;
		}

		public int getEndDate() {
			return endDate;
		}

		public FormattedTextList getFormattedTextBlock() {
			return formattedTextBlock;
		}

		public String getType() {
			return type;
		}

		public boolean isRecommended() {
			return recommended;
		}

		public void setData(String data) {
			this.data = data;
		}

		public void setEndDate(int endDate) {
			this.endDate = endDate;
		}

		public void setFormattedTextBlock(
						FormattedTextList formattedTextBlock) {
			this.formattedTextBlock = formattedTextBlock;
		}

		public void setRecommended(boolean recommended) {
			this.recommended = recommended;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * A purchasable bundle. Region and feature codes are each kept twice: as the raw string passed
	 * to the setter and as its split form, and the two setters keep both in step.
	 */
	public static class Bundle {
		private String title;

		private String description;

		private String name;

		private int token;

		private String regionString;

		/**
		 * Starts as an empty array, so hasRegion matches any region until setRegion is called.
		 */
		private String[] region = new String[0];

		private String featureCodesString;

		private String[] featureCodes = new String[0];

		/**
		 * getPriceOptions returns this same Vector, so changes a caller makes to it show up in the
		 * bundle; setPriceOptions swaps in the caller's Vector.
		 */
		private Vector priceOptions = new Vector();

		public Bundle() {

		}

		public Bundle(String title, String description, String name) {
			this.title = title;
			this.description = description;
			this.name = name;
		}

		public void addPriceOption(Price priceOption) {
			priceOptions.addElement(priceOption);
		}

		public String getDescription() {
			return description;
		}

		public String[] getFeatureCodes() {
			return featureCodes;
		}

		public String getFeatureCodesString() {
			return this.featureCodesString;
		}

		public String getName() {
			return name;
		}

		public Vector getPriceOptions() {
			return priceOptions;
		}

		public String[] getRegion() {
			return this.region;
		}

		public String getRegionString() {
			return this.regionString;
		}

		public String getTitle() {
			return title;
		}

		public int getToken() {
			return token;
		}

		/**
		 * Case-insensitive exact match against the split codes. Null or empty input returns false,
		 * unlike hasRegion, which returns true for it.
		 */
		public boolean hasFeatureCode(String code) {
			if (code == null || code.length() == 0)
				return false;

			for (int i = 0; i < featureCodes.length; i++) {
				if (featureCodes[i].equalsIgnoreCase(code)) {
					return true;
				}
			}

			return false;
		}

		/**
		 * A bundle with no region list accepts every region, and so does a null or empty query.
		 * With region "US:CA", hasRegion("ca") is true and hasRegion("MX") is false.
		 */
		public boolean hasRegion(String rgn) {
			if (region == null || region.length == 0 || rgn == null
							|| rgn.length() == 0) {
				return true;
			}

			for (int i = 0; i < region.length; i++) {
				if (rgn.equalsIgnoreCase(region[i])) {
					return true;
				}
			}
			return false;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		/**
		 * Splits on ':', so "NAV:TRF" gives two codes.
		 */
		public void setFeatureCodes(String featureCodesString) {
			this.featureCodesString = featureCodesString;
			this.featureCodes = StringUtil2.split(featureCodesString, ':', true);
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPriceOptions(Vector priceOptions) {
			this.priceOptions = priceOptions;
		}

		public void setRegion(String region) {
			this.regionString = region;
			this.region = StringUtil2.split(region, ':', true);
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setToken(int token) {
			this.token = token;
		}
	}

	/**
	 * Largest token among the parsed bundles. It starts at 0, so it stays 0 when there are no
	 * bundles or every token is 0 or below.
	 */
	private int tokenIndex = 0;

	// holds bundle objects
	private Vector bundles = new Vector();

	// the offer's own texts: its terms and the labels of its accept and decline buttons
	private FormattedTextList formattedTextBlock;
	private String acceptText;
	private String declineText;

	public PurchaseOption() {
	}

	/**
	 * Returns null only for a null element. Otherwise bundles are added in document order. For
	 * example, tokens 3, 7 and 5 leave tokenIndex at 7.
	 */
	public static PurchaseOption getPurchaseOption(XmlNode purchaseOptionElm) {
		if (purchaseOptionElm == null)
			return null;

		PurchaseOption purchaseOption = new PurchaseOption();
		Enumeration items = purchaseOptionElm.getChildren("bundle-option");
		XmlNode item;
		int maxToken = 0;
		while (items.hasMoreElements()) {
			item = (XmlNode) items.nextElement();

			Bundle bundle = new Bundle();
			bundle.setTitle(ElementUtil.getString(item, "title"));
			bundle.setDescription(ElementUtil.getString(item, "description"));
			bundle.setName(ElementUtil.getString(item, "name"));
			bundle.setRegion(ElementUtil.getString(item, "region"));

			int token = (int) ElementUtil.getInt(item, "token");
			bundle.setToken(token);

			if (token > maxToken) {
				maxToken = token;
			}

			Enumeration items2 = ElementUtil.getChild(item, "price-list").getChildren("price-option");
			XmlNode item2;
			while (items2.hasMoreElements()) {
				item2 = (XmlNode) items2.nextElement();

				Price priceOption = new Price();
				priceOption.setData(ElementUtil.getString(item2, "data"));
				// The has check leaves endDate at 0 when the child is absent, instead of reading a
				// value that isn't there.
				if (item2.has("enddate")) {
					priceOption.setEndDate((int) ElementUtil.getInt(item2, "enddate"));
				}
				priceOption.setType(ElementUtil.getString(item2, "type"));

				// The mere presence of this child marks the price as recommended; its formatted
				// text is optional.
				XmlNode recommendedOption = ElementUtil.getChild(item2, "recommended-option");
				if (recommendedOption != null) {
					priceOption.setRecommended(true);
					XmlNode e = ElementUtil.getChild(recommendedOption, "formatted-text");
					if (e != null) {
						priceOption.setFormattedTextBlock(EventXmlConverter
										.parseFormattedText(e));
					}
				}

				bundle.addPriceOption(priceOption);
			}
			// Feature codes come from a single "code" string under "feature-list". Without that
			// list, the bundle keeps its empty array and hasFeatureCode is false for every code.
			XmlNode featureList = ElementUtil.getChild(item, "feature-list");
			if (featureList != null) {
				bundle.setFeatureCodes(ElementUtil.getString(featureList, "code"));
			}
			
			purchaseOption.addBundle(bundle);
		}
		purchaseOption.tokenIndex = maxToken;
		XmlNode terms = ElementUtil.getChild(purchaseOptionElm, "formatted-text");
		if (terms != null) {
			purchaseOption.formattedTextBlock = EventXmlConverter.parseFormattedText(terms);
		}
		// Accept and decline labels stay null unless their child elements exist.
		if (purchaseOptionElm.has("accept-text")) {
			purchaseOption.acceptText = ElementUtil.getString(purchaseOptionElm, "accept-text");
		}
		if (purchaseOptionElm.has("decline-text")) {
			purchaseOption.declineText = ElementUtil.getString(purchaseOptionElm, "decline-text");
		}
		return purchaseOption;
	}

	public void addBundle(Bundle bundle) {
		bundles.addElement(bundle);
	}

	public Vector getBundles() {
		return bundles;
	}

	public FormattedTextList getFormattedTextBlock() {
		return formattedTextBlock;
	}

	public String getAcceptText() {
		return acceptText;
	}

	public String getDeclineText() {
		return declineText;
	}

	public int getTokenIndex() {
		return tokenIndex;
	}

	public void setBundles(Vector bundles) {
		this.bundles = bundles;
	}
}
