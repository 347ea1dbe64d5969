/*
 * Holds what is needed to fetch and place the tiles of one map layer: URL and label templates,
 * margins, height, dpi, type, priority, root path and request headers. An instance is built from a
 * stream written earlier by write, from explicit values, or from a TileSourceInfo plus
 * UnifiedMapSettings, in which case the template markers are filled from the tile info and the
 * language. buildUrl and buildLabel turn the stored templates into concrete strings with
 * caller-supplied parameters through replaceParams. All instance fields are final, and equals and
 * hashCode both use every one of them.
 */
package com.jalnetec.nb.tile.unifiedmap.config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import ltk.sdk.ProviderInfo;
import ltk.sdk.StringUtil2;
import ltk.sdk.TileInfo;
import ltk.sdk.TileSourceInfo;
import ltk.sdk.UnifiedMapSettings;

/**
 * LaneInformation2 contains the information of a layer that is needed to
 * retrieve or position its tiles
 * 
 */
public class LaneInformation2 
{

	private final String type;
	private final String urlTemplate;
	private final int marginTop;
	private final int marginBottom;
	private final int dpi;
	private final int height;
	/**
	 * Header names mapped to values; read by getParam, serialized by write and compared by equals.
	 */
	private final Hashtable headers;
	private final String labelTemplate;
	private final String footer;
	private final String rootPath;
	private final int priority;

	public final static String URL_TILE_PARAM = "";
	public final static String URL_SETTINGS_PARAM = "";
	public final static String LABEL_TILE_PARAM = "";
	public final static String LABEL_SETTINGS_PARAM = "";

	/**
	 * Reads fields in exactly the order write emits them: height, dpi, urlTemplate, footer,
	 * labelTemplate, marginBottom, type, marginTop, priority, then a header count and that many
	 * key/value pairs; changing one side alone shifts every later field. rootPath is not in the
	 * stream and comes from the caller.
	 */
	public LaneInformation2(DataInputStream dis, String rootPath)
			throws IOException {

		this.rootPath = rootPath;

		this.height = dis.readInt();
		this.dpi = dis.readInt();
		this.urlTemplate = dis.readUTF();

		footer = dis.readUTF();		
		labelTemplate = dis.readUTF();
		marginBottom = dis.readInt();
		type = dis.readUTF();
		marginTop = dis.readInt();
		priority = dis.readInt();

		int size = dis.readInt();
		// A table is always created, so a count of 0 gives an empty table rather than null.
		headers = new Hashtable();
		for (int i = 0; i < size; i++) 
		{
			String key = dis.readUTF();
			String value = dis.readUTF();

			headers.put(key, value);
		}
	}

	public LaneInformation2(String urlTemplate, String labelTemplate,
			String footer, int marginBottom, String type, int marginTop,
			int priority, String root_path, 
			int height, int dpi, Hashtable headers) {
		this.urlTemplate = urlTemplate;
		this.labelTemplate = labelTemplate;
		this.marginBottom = marginBottom;
		this.type = type;
		this.marginTop = marginTop;
		this.priority = priority;
		this.rootPath = root_path;
		this.headers = headers;
		this.height = height;
		this.dpi = dpi;
		this.footer = footer;
	}

	/**
	 * The URL is the source's base URL followed by the tile URL template; in both templates the
	 * tile marker becomes the tile's template value and the settings marker becomes the language.
	 */
	protected LaneInformation2(TileSourceInfo source, UnifiedMapSettings stuff) 
	{		
		
	    TileInfo ti = source.getTileInfo();			    				    
	    
		this.urlTemplate = StringUtil2.replace(StringUtil2.replace(
				source.getBaseUrl()	+ ti.getUrlTemplate(), URL_TILE_PARAM, ti.getTemplateValue()), 
				URL_SETTINGS_PARAM, ""+stuff.getLanguage());
		
		this.labelTemplate = StringUtil2.replace(StringUtil2.replace(ti.getLabelTemplate(),
				LABEL_TILE_PARAM, ti.getTemplateValue()), LABEL_SETTINGS_PARAM, ""+stuff.getLanguage());
		

		this.marginTop = ti.getMarginTop();
		this.marginBottom = ti.getMarginBottom();
		this.type = ti.getType();
		this.rootPath = stuff.getRootPath();
		this.height = source.getTileInfo().getHeight();
		this.dpi = source.getTileInfo().getDpi();
		this.headers = ti.getHeaders();
		this.footer = ti.getFooter();
		
		// A layer type with no registered provider gets priority 0.
		ProviderInfo providerInfo = stuff.getProviderInfo(ti.getType());
		this.priority = (providerInfo == null) ? 0 : providerInfo.priority ;
	}

	public int getPriority() 


	{
		return priority;
	}
	/**
	 * @return the cacheKey
	 */
	public String getCacheKey() {
		// Two lanes with equal rootPath and type share this key even when their templates differ.
		return rootPath + "" + type;
	}

	/**
	 * Calls StringUtil2.replace once per entry, using the key as the text to replace and its value
	 * as the replacement. It then throws IllegalArgumentException if any '$' is left, so params
	 * must contain an entry for every '$' placeholder in the template. With null params, the
	 * template comes back unchanged and the '$' check is skipped. Keys and values must be Strings,
	 * or the casts fail.
	 */
	protected String replaceParams(String template, Hashtable params)
	{
				
		if (params != null) 
		{
			Enumeration keys = params.keys();

			while (keys != null && keys.hasMoreElements()) 
			{
				String oldValue = (String) keys.nextElement();
				String newValue = (String) params.get(oldValue);				
								
				template = StringUtil2.replace(template, oldValue, newValue);				
			}
			
			if(template.indexOf('$') != -1)
			{
				throw new IllegalArgumentException();
			}
			
		}
		return template;
	}

	/**
	 * headers must be non-null; the stream constructor guarantees this, while the other
	 * constructors take whatever table they are given.
	 */
	public String getParam(String paramName) 
	{
		return (String) headers.get(paramName);
	}

	protected String buildUrl(Hashtable params) 
	{
		return replaceParams(urlTemplate, params);
	}

	/**
	 * Must mirror the stream constructor's read order. Every string field must be non-null,
	 * because DataOutputStream.writeUTF throws NullPointerException on null. A null or empty
	 * header table is written as count 0 and reads back as an empty table.
	 */
	protected void write(DataOutputStream dos) throws IOException {

		dos.writeInt(this.height);
		dos.writeInt(this.dpi);
		dos.writeUTF(this.urlTemplate);
		dos.writeUTF(this.footer);
		dos.writeUTF(this.labelTemplate);
		dos.writeInt(this.marginBottom);
		dos.writeUTF(this.type);
		dos.writeInt(this.marginTop);
		dos.writeInt(this.priority);

		if (headers != null && headers.size() != 0) 
		{
			dos.writeInt(headers.size());

			Enumeration keys = headers.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = (String) headers.get(key);
				dos.writeUTF(key);
				dos.writeUTF(value);
			}
		} else {
			dos.writeInt(0);
		}
	}

	protected String buildLabel(Hashtable params) 
	{
		
		return replaceParams(labelTemplate, params);
	}

	/**
	 * Checks the same eleven fields that hashCode mixes, so equal lanes hash alike; headers are
	 * compared entry by entry through Hashtable.equals.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj) 
		{
			return true;
		}
		if (obj == null) 
		{
			return false;
		}
		if (getClass() != obj.getClass()) 
		{
			return false;
		}
		LaneInformation2 other = (LaneInformation2) obj;
		if (priority != other.priority) 
		{
			return false;
		}
		if (headers == null) 
		{
			if (other.headers != null) 
			{
				return false;
			}
		} 
		else if (!headers.equals(other.headers)) 
		{
			return false;
		}
		if (marginBottom != other.marginBottom) {
			return false;
		}
		if (footer == null) {
			if (other.footer != null) {
				return false;
			}
		} else if (!footer.equals(other.footer)) {
			return false;
		}
		if (marginTop != other.marginTop) {
			return false;
		}
		if (dpi != other.dpi) {
			return false;
		}
		if (height != other.height) {
			return false;
		}
		if (rootPath == null) {
			if (other.rootPath != null) {
				return false;
			}
		} else if (!rootPath.equals(other.rootPath)) {
			return false;
		}
		if (urlTemplate == null) {
			if (other.urlTemplate != null) {
				return false;
			}
		} else if (!urlTemplate.equals(other.urlTemplate)) {
			return false;
		}
		if (labelTemplate == null) {
			if (other.labelTemplate != null) {
				return false;
			}
		} else if (!labelTemplate.equals(other.labelTemplate)) {
			return false;
		}
		if (type == null) {
			if (other.type != null) {
				return false;
			}
		} else if (!type.equals(other.type)) {
			return false;
		}
		return true;
	}

	public int getMaxZoom() {

		return this.dpi;
	}

	public String getType() {
		return this.type;
	}

	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + priority;
		result = prime * result + ((headers == null) ? 0 : headers.hashCode());
		result = prime * result + marginBottom;
		result = prime * result + ((footer == null) ? 0 : footer.hashCode());
		result = prime * result + marginTop;
		result = prime * result + dpi;
		result = prime * result + height;
		result = prime * result
				+ ((rootPath == null) ? 0 : rootPath.hashCode());
		result = prime * result
				+ ((urlTemplate == null) ? 0 : urlTemplate.hashCode());
		result = prime * result
				+ ((labelTemplate == null) ? 0 : labelTemplate.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @return the marginTop
	 */
	public int getMarginTop() {
		return marginTop;
	}

	/**
	 * @return the marginBottom
	 */
	public int getMarginBottom() {
		return marginBottom;
	}

	/**
	 * Returns the field itself, so changes a caller makes also affect getParam, write and equals.
	 */
	public Hashtable getHeaders() {
		return headers;
	}

	/**
	 * @return the footer
	 */
	public String getFooter() {
		return footer;
	}

	/**
	 * @return the labelTemplate
	 */
	public String getLabel() {
		return labelTemplate;
	}

	/**
	 * @return the urlTemplate
	 */
	public String getUrlTemplate() {
		return urlTemplate;
	}

}
