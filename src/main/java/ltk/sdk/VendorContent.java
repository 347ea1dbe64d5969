package ltk.sdk;

import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.ContactInfo;
import com.jalnetec.nb.internal.data.CategoryParser;
import com.jalnetec.nb.internal.data.SearchDataCodec;
import com.jalnetec.nb.search.VendorSearchInfo;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * What one content vendor says about a place, from a vendor-content element of a search reply:
 * the vendor's name, its entries in reply order (a pair child is a
 * {@link com.jalnetec.nb.data.Pair}, a coupon-offer child a {@link com.jalnetec.nb.data.NamedList}
 * of the offer's pairs), its contact (the web page about the place) and its categories.
 */
public class VendorContent implements VendorSearchInfo {
    private final String name;
    private final Vector entries = new Vector();
    private final Vector categories = new Vector();
    private ContactInfo contact;

    public VendorContent(XmlNode node) {
        name = ElementUtil.getString(node, "name", null);
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode child = node.getChild(i);
            if ("pair".equals(child.getName())) {
                entries.addElement(SearchDataCodec.parsePair(child));
            } else if ("coupon-offer".equals(child.getName())) {
                entries.addElement(SearchDataCodec.parsePairGroup(child));
            } else if ("category".equals(child.getName())) {
                categories.addElement(CategoryParser.parseCategory(child));
            } else if ("contact".equals(child.getName())) {
                contact = new ContactInfo(ElementUtil.getString(child, "url", null));
            }
        }
    }

    @Override
    public Vector getVendorEntries() {
        return entries;
    }

    /** @return the vendor's contact for this place, or null when the reply gave none */
    @Override
    public ContactInfo getVendorContact() {
        return contact;
    }

    @Override
    public String getVendorName() {
        return name;
    }

    /** @return the vendor's categories ({@link Category}) */
    @Override
    public Vector getVendorCategories() {
        return categories;
    }
}
