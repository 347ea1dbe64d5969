/*
 * Converts event listings between XML nodes and data objects, in both directions. parseEvent reads
 * the event-content child through parseEventContent and then appends one TimeRange per
 * event-performance child. buildEvent writes the reverse through buildEventContent and
 * buildEventPerformance. parseEventContent dispatches on each child's tag name and hands the work
 * to the smaller parsers for ratings, formatted text, fixed dates and categories, and to
 * SearchDataCodec for pairs. The class keeps no state, and every method is static.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.EventListing;
import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.data.SourceInfo;
import com.jalnetec.nb.data.StarRating;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.data.TimeRange;

import java.util.Enumeration;


public class EventXmlConverter {
	/**
	 * Returns null when the place has no event-content child, so callers must check the result.
	 * Performances are added in document order, and a place without any event-performance children
	 * gives a listing with none.
	 */
	public static EventListing parseEvent(XmlNode place) {
		EventListing event = null;
		XmlNode content = ElementUtil.getChild(place, "event-content");
		if (content != null) {
			event = new EventListing(parseEventContent(content));
			Enumeration performances = place.getChildren("event-performance");
			if (performances != null) {
				while (performances.hasMoreElements()) {
					XmlNode node = (XmlNode) performances.nextElement();
					event.addPerformance(parseEventPerformance(node));
				}
			}
		}
		return event;
	}

	/**
	 * Reads one performance. Each detail pair child is appended in document order after the times
	 * and flags are set.
	 */
	static TimeRange parseEventPerformance(XmlNode record) {
		TimeRange performance = new TimeRange();

		performance.setStartTime(ElementUtil.getInt(record, "start-time"));
		performance.setEndTime(ElementUtil.getInt(record, "end-time"));
		// Integer.parseInt throws NumberFormatException when the offset text is not a signed
		// decimal number, so such an offset aborts the whole parse. buildEventPerformance writes
		// the offset back with String.valueOf, so -5 is stored as "-5".
		performance.setUtcOffset(Integer.parseInt(ElementUtil.getString(record, "utc-offset")));
		// Each flag is true only when a child of that name exists, and the child's content is
		// never read. bargain-price sets the floating flag, and buildEventPerformance writes the
		// same three names back.
		performance.setAllDay(ElementUtil.hasChild(record, "all-day"));
		performance.setIndeterminateTime(ElementUtil.hasChild(record, "indeterminate-time"));
		performance.setFloating(ElementUtil.hasChild(record, "bargain-price"));

		Enumeration details = record.getChildren("pair");
		if (details != null) {
			while (details.hasMoreElements()) {
				XmlNode detail = (XmlNode) details.nextElement();
				performance.addPerformanceDetail(SearchDataCodec.parsePair(detail));
			}
		}

		return performance;
	}

	/**
	 * Name and type are read first, then every child is scanned once with tags matched
	 * case-insensitively. Single-valued tags such as url, rating or fixed-date overwrite earlier
	 * ones, so with two url children the last one wins. Pair and category children accumulate, and
	 * any tag not listed is ignored.
	 */
	static public SearchResult3 parseEventContent(XmlNode content) {
		SearchResult3 event = new SearchResult3();

		event.setName(ElementUtil.getString(content, "name", null));
		event.setType(ElementUtil.getString(content, "type", null));

		Enumeration properties = content.getChildren();
		if (properties != null) {
			while (properties.hasMoreElements()) {
				XmlNode property = (XmlNode) properties.nextElement();
				String tag = property.getName();
				if (tag.equalsIgnoreCase("url")) {
					event.setUrl(ElementUtil.getString(property, "value", null));
				} else if (tag.equalsIgnoreCase("rating")) {
					event.setRating(parseRating(property));
				} else if (tag.equalsIgnoreCase("formatted-text")) {
					event.setExtra(parseFormattedText(property));
				} else if (tag.equalsIgnoreCase("search-filter")) {
					event.setSearchFilter(new SimpleSearchFilter(property));
				} else if (tag.equalsIgnoreCase("pair")) {
					event.addPair(SearchDataCodec.parsePair(property));
				} else if (tag.equalsIgnoreCase("fixed-date")) {
					event.setSource(parseFixedDate(property));
				} else if (tag.equalsIgnoreCase("category")) {
					event.addCategory(parseCategory(property));
				}
			}
		}

		// The cookie node is looked up only to test that it is present. parseProviderCookie
		// receives the content node and the tag name and does its own lookup.
		XmlNode cookie = ElementUtil.getChild(content, "place-event-cookie");
		if (cookie != null) {
			event.setDetail(SearchResultParser.parseProviderCookie(content, "place-event-cookie"));
		}

		return event;
	}

	/**
	 * The star value is always read. The comment is set only when an mpaa attribute exists and
	 * otherwise keeps StarRating's default.
	 */
	static StarRating parseRating(XmlNode rating) {
		StarRating result = new StarRating();
		result.setStar(ElementUtil.getInt(rating, "star"));
		if (rating.hasAttribute("mpaa"))
			result.setComment(ElementUtil.getString(rating, "mpaa"));
		return result;
	}

	/**
	 * Counterpart of parseEventPerformance. Start and end are written through setUint and the
	 * offset as decimal text. Each flag that is true becomes an empty child of the matching name,
	 * and detail pairs follow in index order.
	 */
	static XmlNode buildEventPerformance(TimeRange range) {
		XmlNode eventPerformance = new XmlNode("event-performance");

		ElementUtil.setUint(eventPerformance, "start-time", range.getStartTime());
		ElementUtil.setUint(eventPerformance, "end-time", range.getEndTime());
		ElementUtil.setString(eventPerformance, "utc-offset", String.valueOf(range.getUtcOffset()));

		if (range.isAllDay()) {
			// The node is created with eventPerformance as its parent, and no other reference to
			// it is kept.
			new XmlNode("all-day", eventPerformance);
		}
		if (range.isIndeterminateTime()) {
			new XmlNode("indeterminate-time", eventPerformance);
		}
		if (range.isFloating()) {
			new XmlNode("bargain-price", eventPerformance);
		}

		int count = range.getPerformanceDetailsCount();
		for (int i = 0; i < count; i++) {
			XmlNode detailNode = SearchDataCodec.toPairXml(range.getPerformanceDetail(i));
			eventPerformance.addChild(detailNode);
		}

		return eventPerformance;
	}

	static SourceInfo parseFixedDate(XmlNode node) {
		SourceInfo time = new SourceInfo();
		time.setType(ElementUtil.getString(node, "type", null));
		time.setDay(ElementUtil.getInt(node, "day"));
		time.setMonth(ElementUtil.getInt(node, "month"));
		time.setYear(ElementUtil.getInt(node, "year"));
		return time;
	}

	static Category parseCategory(XmlNode categoryNode) {
		return new Category(ElementUtil.getString(categoryNode, "code", null), ElementUtil.getString(categoryNode, "name", null));
	}

	/**
	 * Walks the children in order and keeps a running style, so a color or font child changes
	 * state that the next text child picks up. Returns null only for a null record; a record with
	 * no children gives an empty list.
	 */
	static public FormattedTextList parseFormattedText(XmlNode record) {
		if (record == null) {
			return null;
		}
		FormattedTextList ftextlist = new FormattedTextList();
		Enumeration children = record.getChildren();
		if (children != null) {
			// initialization; style: 1 bold, 2 normal; size: 1 small, 2 normal
			int red = 0;
			int green = 0;
			int blue = 0;
			int fontStyle = 2;
			int fontSize = 2;
			while (children.hasMoreElements()) {
				XmlNode child = (XmlNode) children.nextElement();
				String name = child.getName();
				if (name.equalsIgnoreCase("text")) {
					StyledText stext = new StyledText();
					stext.setText(ElementUtil.getString(child, "data", null));
					stext.setFontSize((byte) fontSize);
					stext.setFontStyle((byte) fontStyle);
					stext.setColor(red, green, blue);
					ftextlist.add(stext);
					// reset color and style to defaults, the font size is kept
					red = green = blue = 0;
					fontStyle = 2;
				} else if (name.equalsIgnoreCase("link")) {
					// Links take their text and href but not the pending color or style, and they
					// do not reset that state. A color set before a link therefore still applies
					// to the next text child.
					StyledText stext = new StyledText();
					stext.setText(ElementUtil.getString(child, "text", null));
					stext.setHref(ElementUtil.getString(child, "href", null));
					ftextlist.add(stext);
				} else if (name.equalsIgnoreCase("color")) {
					// The three components are held separately and are combined only when the next
					// text child passes them to setColor.
					red = ElementUtil.getInt(child, "red");
					green = ElementUtil.getInt(child, "green");
					blue = ElementUtil.getInt(child, "blue");
				} else if (name.equalsIgnoreCase("font")) {
					String s = ElementUtil.getString(child, "name", null);
					fontStyle = (s.equalsIgnoreCase("bold") ? 1 : 2);

					fontSize = (s.equalsIgnoreCase("small") ? 1 : 2);
				} else if (name.equalsIgnoreCase("newline") || name.equalsIgnoreCase("new-line")) {
					StyledText stext = new StyledText();
					stext.setNewLine(true);
					ftextlist.add(stext);
				}
			}
		}
		return ftextlist;
	}

	/**
	 * Writes each item as a run of siblings rather than as a nested element: new-line for a line
	 * break, and otherwise a font node, an optional color node and a text node, in that order.
	 * This matches parseFormattedText, which applies the pending style to the next text it meets.
	 */
	static XmlNode buildFormattedText(FormattedTextList ftextlist) {
		XmlNode formattedText = new XmlNode("formatted-text");
		int count = ftextlist.getFormattedTextCount();
		for (int i = 0; i < count; i++) {
			StyledText stext = ftextlist.getItem(i);
			if (stext.isNewLine()) {
				new XmlNode("new-line", formattedText);
			} else {
				if (stext.getFontStyle() == 1) {
					XmlNode font = new XmlNode("font", formattedText);
					ElementUtil.setString(font, "name", "bold");
				} else {
					XmlNode font = new XmlNode("font", formattedText);
					ElementUtil.setString(font, "name", "normal");
				}
				int rgb = stext.getColor();
				// The shifts read the color as 0xRRGGBB, so 0x3366CC gives red 51, green 102 and
				// blue 204. Black (0) writes no color node, and parseFormattedText then reads it
				// as 0,0,0 because it resets the color to zero after each text.
				if (rgb != 0) {
					XmlNode colorNode = new XmlNode("color", formattedText);
					ElementUtil.setInt(colorNode, "red", (rgb >> 16) & 0xff);
					ElementUtil.setInt(colorNode, "green", (rgb >> 8) & 0xff);
					ElementUtil.setInt(colorNode, "blue", rgb & 0xff);
				}

				XmlNode textNode = new XmlNode("text", formattedText);
				ElementUtil.setString(textNode, "data", stext.getText());
			}
		}
		return formattedText;
	}

	/**
	 * Produces an event node with one event-content child followed by one event-performance child
	 * per performance, the shape parseEvent reads.
	 */
	public static XmlNode buildEvent(EventListing event) {
		XmlNode eventNode = new XmlNode("event");
		eventNode.addChild(buildEventContent(event));
		int count = event.getEventPerformancesCount();
		for (int i = 0; i < count; i++) {
			TimeRange time = event.getPerformance(i);
			eventNode.addChild(buildEventPerformance(time));
		}
		return eventNode;
	}

	/**
	 * Writes only the name, url, rating and formatted text. Type, pairs, categories, search filter
	 * and fixed date are not emitted here.
	 */
	static XmlNode buildEventContent(EventListing event) {
		XmlNode eventContentNode = new XmlNode("event-content");
		ElementUtil.setString(eventContentNode, "name", event.getName());
		if (event.getUrl() != null) {
			XmlNode urlNode = new XmlNode("url", eventContentNode);
			ElementUtil.setString(urlNode, "value", event.getUrl());
		}
		if (event.hasRating()) {
			XmlNode rating = new XmlNode("rating", eventContentNode);
			ElementUtil.setInt(rating, "star", event.getRatingStar());
			if (event.getMPAARating() != null) {
				ElementUtil.setString(rating, "mpaa", (event.getMPAARating()));
			}
		}
		if (event.getFormattedText() != null) {
			eventContentNode.addChild(buildFormattedText(event.getFormattedText()));
		}
		return eventContentNode;
	}
}
