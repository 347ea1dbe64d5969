/*
 * Static helpers that add request data to XML nodes and read or write values in binary streams.
 * The binary read and write methods pass straight through to BinaryIo, so that class defines their
 * format. Most XML helpers append child elements to a given parent and do nothing when given null.
 * addTextElement instead writes an empty string for null, and addSearchFilter has no null check.
 * The collection helpers also skip null entries.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.internal.data.PositionXmlBuilder;
import com.jalnetec.nb.internal.data.SearchDataCodec;
import com.jalnetec.nb.search.SearchFilter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class RequestSerializer {

    public static void addTextElement(XmlNode element, String name, String value) {
        // A null value is written as an empty string, so the named element is set in every case.
        ElementUtil.setString(element, name, value == null ? "" : value);
    }
	
	public static void writeEntity(DataOutputStream out, EventContainer value)
	throws IOException {
		BinaryIo.writeEntity(out, value);
	}
	
	public static void writeOptionalString(DataOutputStream out, String value)
	throws IOException {
		BinaryIo.writeOptionalString(out, value);
	}

	public static void writeString(DataOutputStream out, String value)
	throws IOException {
		BinaryIo.writeString(out, value);
	}

	public static void writeVector(DataOutputStream out, Vector value)
	throws IOException {
		BinaryIo.writeVector(out, value);
	}

	public static String readString(DataInputStream in)
	throws IOException {
		return BinaryIo.readString(in);
	}

	public static String readOptionalString(DataInputStream in)
	throws IOException {
		return BinaryIo.readOptionalString(in);
	}
	
	public static EventContainer readEntity(DataInputStream in)
	throws IOException {
		return BinaryIo.readEntity(in);
	}

	public static Vector readVector(DataInputStream in)
	throws IOException {
		return BinaryIo.readVector(in);
	}
	
	/**
	 * For each child named containerName, in enumeration order, reads its elementName text and
	 * appends it to out. out is not cleared first, so results from repeated calls accumulate.
	 */
	public static void readElementTexts(XmlNode src, Vector out,
			String containerName, String elementName) {
		Enumeration it = src.getChildren(containerName);
		while (it.hasMoreElements()) {
			String value = ElementUtil.getString(
					(XmlNode) it.nextElement(), elementName);
			out.addElement(value);
		}
	}
	
	public static IterResult parseIterResult(XmlNode src) {
		return IterResult.fromElement(ElementUtil.getChild(src, "iter-result"));
	}
	
	static public ImageSet readPlaceholder(DataInputStream in) {
		return null;
	}
	
	static public void writePlaceholder(DataOutputStream out, ImageSet ep) {
	}
	/**
	 * The inverse of readElementTexts: each non-null value gets its own containerName element
	 * holding an elementName text. For example, values ["a", null, "b"] produce two container
	 * elements, "a" then "b", and a null vector adds nothing.
	 */
	public static void addTextElements(XmlNode parent,
			String containerName, String elementName, Vector values) {
		if (values != null) {
			int count = values.size();
			for (int i = 0; i < count; ++i) {
				// Entries are cast to String, so a vector holding any other type throws
				// ClassCastException.
				String value = (String) values.elementAt(i);
				if (value != null) {
					XmlNode element = new XmlNode(containerName);
					ElementUtil.setString(element, elementName, value);
					parent.addChild(element);
				}
			}
		}
	}
	
	public static void addEntity(XmlNode parent, SearchEntity e) {
		if (e != null) {
			parent.addChild(PositionXmlBuilder.buildPosition(e));
		}
	}
	
	public static void addFilterOptions(XmlNode parent, FilterOptions o) {
		if (o != null) {
			parent.addChild(FilterOptionsSerializer.toElement(o));
		}
	}
	
	public static void addSortOptions(XmlNode parent, StoreInfo o) {
		if (o != null) {
			parent.addChild(StoreData.toElement(o));
		}
	}
	
	public static void addSearchFilter(XmlNode parent, SearchFilter searchFilter) {
		parent.addChild(SearchDataCodec.toSearchFilterXml(searchFilter));
	}
	
	/**
	 * Null arrays and null entries are skipped. For example, {"food", null, "toys"} adds two
	 * coupon-product-category elements, with category-text food and toys.
	 */
	public static void addCategories(XmlNode parent, String[] categories) {
		if (categories != null) {
			for (int i = 0; i < categories.length; ++i) {
				addCategory(parent, categories[i]);
			}
		}
	}

	public static void addCategory(XmlNode parent, String category) {
		if (category != null) {	
			parent.addChild(buildCategoryElement(category));
		}
	}
	
	public static XmlNode buildCategoryElement(String category) {
		XmlNode dimProduct = new XmlNode("coupon-product-category");
		ElementUtil.setString(dimProduct, "category-text", category);
		return dimProduct;
	}
	
	/**
	 * Follows the same rules as addCategories, producing coupon-search-keyword elements that hold
	 * keyword-text.
	 */
	public static void addKeywords(XmlNode parent, String[] keywords) {
		if (keywords != null) {
			for (int i = 0; i < keywords.length; ++i) {
				addKeyword(parent, keywords[i]);
			}
		}
	}
	
	public static void addKeyword(XmlNode parent, String keyword) {
		if (keyword != null) {	
			parent.addChild(buildKeywordElement(keyword));
		}
	}
	
	public static XmlNode buildKeywordElement(String keyword) {
		XmlNode dimProduct = new XmlNode("coupon-search-keyword");
		ElementUtil.setString(dimProduct, "keyword-text", keyword);
		return dimProduct;
	}
	
	public static void addBoundingBox(XmlNode parent, BoundingBox3 bounds) {
		if (bounds != null) {	
			// The box tag and both of its corner points must be present.
			XmlNode boundingBox = new XmlNode("box");
			// The box is attached to the parent before its points are built. If a point's toNode
			// throws, the parent is left holding an incomplete box.
			parent.addChild(boundingBox);
			boundingBox.addChild(bounds.getFirstPoint().toNode());
			boundingBox.addChild(bounds.getSecondPoint().toNode());
		}
	}
	
	public static void addLocationPoint(XmlNode parent, CouponSource location) {
		if (location != null) {	
			parent.addChild(Coupon2.toPropertyBagFromSource(location));
		}
	}
	
	public static void addRequestOptions(XmlNode parent, ConnectionOptions options) {
		if (options != null) {
			parent.addChild(RequestOptionsSerializer.toElement(options));
		}
	}
	
	public static void addEnforceSliceSize(XmlNode parent, ConnectionOptions options) {
		// Adds an empty enforce-slice-size marker only when options are present and enabled; the
		// element carries no content.
		if (options != null && options.isEnabled()) {
			XmlNode enforceSliceSize = new XmlNode("enforce-slice-size");
			parent.addChild(enforceSliceSize);
		}
	}
}
