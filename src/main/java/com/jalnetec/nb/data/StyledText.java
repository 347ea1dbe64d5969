package com.jalnetec.nb.data;

import ltk.sdk.CompressionFactory;
import ltk.sdk.RichElement;

/**
 * A text run with color, size, style and an optional link. Its text comes from a plain string or
 * from a location, material reference or rich element, and getText prefers those references to the
 * string.
 */
public class StyledText {

	public static final byte NORMAL_STYLE = 2;
	public static final byte BOLD_STYLE = 1;
	public static final byte ITALIC_STYLE = 3;
	public static final byte SMALL_SIZE = 1;
	public static final byte NORMAL_SIZE = 2;
	public static final byte LARGE_SIZE = 3;
	public static final String NEW_LINE = " ";

	private String text;	//original text, could be null if text ref and location ref is used
	/**
	 * Packed as 0xRRGGBB; see setColor.
	 */
	private int color;
	private byte fontSize = NORMAL_SIZE;
	private byte fontStyle = NORMAL_STYLE;
	private boolean newLine;
	private NavLocation location;
	private MaterialInfo textRef;
	private RichElement richElement;
	private String href;


	public StyledText() {
	}

	/**
	 * @param text			text contents.
	 * @param color			0xFFFFFF
	 * @param size			SMALL,NORMAL or LARGE
	 * @param style			NORMAL,BOLD or ITALIC
	 * @param returnFlag	not specified, set to false
	 */
	public StyledText(String text, int color, byte size,
			byte style, boolean returnFlag) {
		this.text = text;
		this.color = color;
		this.fontSize = size;
		this.fontStyle = style;
		this.newLine = returnFlag;
	}

	/**
	 * @param location		text contents in NavLocation references.
	 * @param color			0xFFFFFF
	 * @param size			SMALL,NORMAL or LARGE
	 * @param style			NORMAL,BOLD or ITALIC
	 * @param returnFlag	not specified, set to false
	 */
	public StyledText(NavLocation location, int color, byte size,
			byte style, boolean returnFlag) {
		this.location = location;
		this.color = color;
		this.fontSize = size;
		this.fontStyle = style;
		this.newLine = returnFlag;
	}

	public StyledText(MaterialInfo text, int color, byte size,
			byte style, boolean returnFlag) {
		this.textRef = text;
		this.color = color;
		this.fontSize = size;
		this.fontStyle = style;
		this.newLine = returnFlag;
	}
	
	public StyledText(RichElement text, int color, byte size,
			byte style, boolean returnFlag) {
		this.richElement = text;
		this.color = color;
		this.fontSize = size;
		this.fontStyle = style;
		this.newLine = returnFlag;
	}

	/**
	 * @param text			text contents.
	 * @param color			0xFFFFFF
	 * @param format		SMALL,NORMAL or LARGE, NORMAL, BOLD or ITALIC
	 * @param returnFlag	not specified, set to false
	 */
	public StyledText(String text, int color, String format,
			boolean returnFlag) {
		this.text = text;
		this.color = color;
		this.newLine = returnFlag;
		// Both size and style come from the one format string: "large bold" gives LARGE_SIZE and
		// BOLD_STYLE, and an empty string gives the normal values. A null format throws
		// NullPointerException.
		this.fontSize = StyledText.getFontSize(format);
		this.fontStyle = StyledText.getFontStyle(format);
	}

	/**
	 * @param text			text contents.
	 * @return				fontstyle converted from the text format.	
	 */
	public static byte getFontStyle(String text) {
		// Matching is case-insensitive and by substring, and "bold" is tested first, so "bold
		// italic" yields BOLD_STYLE.
		text= text.toLowerCase();
		if(text.indexOf("bold")>-1) {
			return BOLD_STYLE;
		} else if(text.indexOf("italic")>-1) {
			return ITALIC_STYLE;
		} else{
			return NORMAL_STYLE;
		}
	}

	/**
	 * @param text			text contents.
	 * @return				fontsize converted from the text format.
	 */
	public static byte getFontSize(String text) {
		String tempText = text.toLowerCase();
		// "large" wins over "small" when both appear.
		if (tempText.indexOf("large") > -1) {
			return LARGE_SIZE;
		} else if (tempText.indexOf("small") > -1) {
			return SMALL_SIZE;
		} else {
			return NORMAL_SIZE;
		}
	}
 
	/**
	 * @param size			SMALL,NORMAL or LARGE.
	 */
	public void setFontSize(byte size) {
		this.fontSize = size;
	}

	/**
	 * @param style			NORMAL,BOLD, or ITALIC.
	 */
	public void setFontStyle(byte style) {
		this.fontStyle = style;
	}

	/**
	 * @param flag			if this is a new line.
	 */
	public void setNewLine(boolean flag) {
		this.newLine = flag;
	}
 
	/**
	 * @param href			the source address.
	 */
	public void setHref(String href) {
		this.href = href;
	}

	/**
	 * @param red			0x00~0xFF
	 * @param green			0x00~0xFF
	 * @param blue			0x00~0xFF
	 */
	public void setColor(int red, int green, int blue) {
		// Each channel is masked to 8 bits before shifting: (255, 128, 0) gives 0xFF8000, and 256
		// wraps to 0.
		this.color = ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | ((blue & 0xFF));
	}

	/**
	 * @param text			text to be set.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return				the color.
	 */
	public int getColor() {
		return color;
	}

	/**
	 * @return				SMALL,NORMAL,or LARGE.
	 */
	public byte getFontSize() {
		return fontSize;
	}

	/**
	 * @return				NORMAL,BOLD or ITALIC.
	 */
	public byte getFontStyle() {
		return fontStyle;
	}

	/**
	 * @return				the source address.
	 */
	public String getHref() {
		return href;
	}

	/**
	 * @return				the text of the object.
	 */
	public String getText() {
		// Priority is location, then textRef, then richElement, then the plain text, so any
		// reference hides text set with setText.
		if(location != null) {
			return CompressionFactory.getInstance().getTextFormatter().formatLocation(this.location);
		} else if (textRef != null) {
			return CompressionFactory.getInstance().getTextFormatter().formatMaterialInfo(this.textRef);			
		} else if (richElement != null) {
			return CompressionFactory.getInstance().getTextFormatter().formatRichElement(this.richElement);
		}
		return text;
	}

	/**
	 * @return				<code>true</code> if this is a new line.
	 */
	public boolean isNewLine() {
		return newLine;
	}

	/**
	 * @param o				Object to compare to.
	 * @return				<code>true</code> if the contents equals
	 * 		else <code>false</code>.
	 */
	public boolean equals(Object o) {
		if(o != null && o.getClass().equals(getClass())) {
			StyledText compare = (StyledText)o;
			// Each field pair must be both null or equal; a null on one side only makes the
			// objects unequal.
			if ((!(text == null && compare.text != null))
					&&(text == null || text.equals(compare.text))
				&& (!(href == null && compare.href != null))
					&& (href == null || href.equals(compare.href))
				&& color == compare.color
				&& fontSize == compare.fontSize
				&& fontStyle == compare.fontStyle
				&& newLine == compare.newLine
				&& (!(location == null && compare.location != null))
					&& (location == null || location.equals(compare.location))
				&& (!(textRef == null && compare.textRef != null))
					&& (textRef == null || textRef.equals(compare.textRef)) 
				&& (!(richElement == null && compare.richElement != null))
					&& (richElement == null || richElement.equals(compare.richElement))) {
				return true;
			}
		}
		return false;
	}

	synchronized public StyledText copy() {
		// Location, textRef and richElement are copied with their own copy methods, while text and
		// href are strings and are shared.
		StyledText copy = new StyledText(text, color, fontSize, fontStyle, newLine);
		copy.setHref(getHref());
		copy.location = location != null ? location.copy() : null;
		copy.textRef = textRef != null ? textRef.copy() : null;
		copy.richElement = richElement != null ? richElement.copy() : null;
		return copy;
	}

	public MaterialInfo getTextRef() {
		return textRef;
	}
	
	public RichElement getRichElement() {
		return richElement;
	}

	public NavLocation getLocation() {
		return location;
	}
	
}
