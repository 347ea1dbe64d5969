package ltk.sdk;

import com.jalnetec.element.Element;
import com.jalnetec.element.ParsedElement;
import com.jalnetec.element.util.AttributeUtil;
import com.jalnetec.element.util.ElementUtil;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.internal.data.PositionXmlBuilder;
import com.jalnetec.nb.internal.data.SearchDataCodec;
import com.jalnetec.nb.search.SearchFilter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Static helpers that add request fields to an element tree and pass binary stream reads and
 * writes through to BinaryIo.
 */
public class RequestSerializer {

    public static void addTextElement(Element element, String name, String value) {
        // A null value is written as an empty attribute, so the attribute is always present.
        AttributeUtil.setAttribute(element, name, value == null ? "" : value);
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
	 * Appends one attribute value per child named containerName, in child order; out is not
	 * cleared first.
	 */
	public static void readElementTexts(ParsedElement src, Vector out,
			String containerName, String elementName) {
		Enumeration it = src.getChildren(containerName);
		while (it.hasMoreElements()) {
			String value = AttributeUtil.getAttribute(
					(ParsedElement) it.nextElement(), elementName);
			out.addElement(value);
		}
	}
	
	public static IterResult parseIterResult(ParsedElement src) {
		return IterResult.parse(ElementUtil.
				getChild(src, "iter-result"));
	}
	
	/**
	 * Reads nothing from the stream and always returns null, matching writePlaceholder, which
	 * writes nothing.
	 */
	static public EmptyPayload readPlaceholder(DataInputStream in) {
		return null;
	}
	
	static public void writePlaceholder(DataOutputStream out, EmptyPayload ep) {
	}
	/**
	 * A null vector adds nothing, and null entries are skipped, so fewer children than
	 * values.size() may be added.
	 */
	public static void addTextElements(Element parent,
			String containerName, String elementName, Vector values) {
		if (values != null) {
			int count = values.size();
			for (int i = 0; i < count; ++i) {
				String value = (String) values.elementAt(i);
				if (value != null) {
					Element element = new Element(containerName);
					AttributeUtil.setAttribute(element, elementName, value);
					parent.addChild(element);
				}
			}
		}
	}
	
	public static void addEntity(Element parent, SearchEntity e) {
		if (e != null) {
			parent.addChild(PositionXmlBuilder.buildPosition(e));
		}
	}
	
	public static void addFilterOptions(Element parent, FilterOptions o) {
		if (o != null) {
			parent.addChild(FilterOptionsSerializer.toElement(o));
		}
	}
	
	public static void addSortOptions(Element parent, SortOptions o) {
		if (o != null) {
			parent.addChild(StoreData.toElement(o));
		}
	}
	
	public static void addSearchFilter(Element parent, SearchFilter searchFilter) {
		parent.addChild(SearchDataCodec.toSearchFilterXml(searchFilter));
	}
	
	/**
	 * A null array adds nothing, and null entries are skipped; each remaining category becomes its
	 * own child, in array order.
	 */
	public static void addCategories(Element parent, String[] categories) {
		if (categories != null) {
			for (int i = 0; i < categories.length; ++i) {
				addCategory(parent, categories[i]);
			}
		}
	}

	public static void addCategory(Element parent, String category) {
		if (category != null) {	
			parent.addChild(buildCategoryElement(category));
		}
	}
	
	public static Element buildCategoryElement(String category) {
		Element dimProduct = new Element("coupon-product-category");
		AttributeUtil.setAttribute(dimProduct, "category-text", category);
		return dimProduct;
	}
	
	/**
	 * A null array adds nothing, and null entries are skipped; each remaining keyword becomes its
	 * own child, in array order.
	 */
	public static void addKeywords(Element parent, String[] keywords) {
		if (keywords != null) {
			for (int i = 0; i < keywords.length; ++i) {
				addKeyword(parent, keywords[i]);
			}
		}
	}
	
	public static void addKeyword(Element parent, String keyword) {
		if (keyword != null) {	
			parent.addChild(buildKeywordElement(keyword));
		}
	}
	
	public static Element buildKeywordElement(String keyword) {
		Element dimProduct = new Element("coupon-search-keyword");
		AttributeUtil.setAttribute(dimProduct, "keyword-text", keyword);
		return dimProduct;
	}
	
	public static void addBoundingBox(Element parent, BoundingBox2 bounds) {
		if (bounds != null) {	
			// The box tag and both of its corner points must be present.
			Element boundingBox = new Element("box");
			// The first corner is always written before the second.
			parent.addChild(boundingBox);
			boundingBox.addChild(PointData.toElement(bounds.getFirstPoint()));
			boundingBox.addChild(PointData.toElement(bounds.getSecondPoint()));
		}
	}
	
	public static void addLocationPoint(Element parent, CouponInput location) {
		if (location != null) {	
			parent.addChild(Coupon2.toPropertyBag(location));
		}
	}
	
	public static void addRequestOptions(Element parent, ConnectionOptions options) {
		if (options != null) {
			parent.addChild(RequestOptionsSerializer.toElement(options));
		}
	}
	
	/**
	 * The empty enforce-slice-size element is added only when options exist and are enabled; its
	 * presence alone carries the flag.
	 */
	public static void addEnforceSliceSize(Element parent, ConnectionOptions options) {
		if (options != null && options.isEnabled()) {
			Element enforceSliceSize = new Element("enforce-slice-size");
			parent.addChild(enforceSliceSize);
		}
	}
}
