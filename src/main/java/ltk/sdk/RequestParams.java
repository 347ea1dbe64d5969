/*
 * Holds the parameters of a request: a table of string header values plus typed fields for layout
 * and text. Instances come from create, and subclasses can reach the protected constructor. Fields
 * that are never set keep the Java defaults, zero for ints and null for strings.
 */
package ltk.sdk;

import java.util.Hashtable;

public class RequestParams {
	protected RequestParams() {
	}
	
	/**
	 * The format goes into the format field only; nothing is put into the header table under
	 * FORMAT_KEY.
	 */
	public static RequestParams create(String format) {
		RequestParams requestParams = new RequestParams();
		requestParams.setFormat(format);
		return requestParams;
	}
	
	// header keys
	public static final String FORMAT_KEY = "$fmt";
	/**
	 * Keys like these are meant for putParam and getParam.
	 */
	public static final String VFORMAT_KEY = "$vfmt";
	// optional key for TOD
	public static final String TOD_MODE_KEY = "tod-mode";
	
	/**
	 * getHeaders hands out this table itself, so changes a caller makes to it change this
	 * request's headers.
	 */
	private Hashtable params = new Hashtable();

	public Hashtable getHeaders() {
		return params;
	}

	public void putParam(String key, String value) {
		// Hashtable throws NullPointerException if the key or the value is null.
		params.put(key, value);
	}

	public String getParam(String key) {
		// Returns null for a key that was never put.
		return (String) params.get(key);
	}

	// width and height
	private int width, height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	// dpi
	private int dpi;

	public int getDpi() {
		return dpi;
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	private int rotation;

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	private int marginTop;

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	private int marginLeft;

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	private int marginRight;

	public int getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	private int marginBottom;

	public int getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String footer;

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	private String format;

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	private String language;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
