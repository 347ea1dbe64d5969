package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.ContactInfo;
import com.jalnetec.nb.search.VendorSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What one content vendor (a review site, a deals provider…) gives about a POI: its content
 * pairs and the vendor's web page for the place. It wraps a {@link VendorSearchInfo}.
 */
public class VendorContent implements LTKObject {

    protected final VendorSearchInfo internalVendor;

    /**
     * @param internalVendorObject a VendorSearchInfo; anything else throws ClassCastException
     */
    public VendorContent(Object internalVendorObject) {
        internalVendor = (VendorSearchInfo) internalVendorObject;
    }

    public Object getInternalObject() {
        return internalVendor;
    }

    /** @return the vendor's web page about the place, or null */
    public String getWebPageUrl() {
        ContactInfo contact = internalVendor.getVendorContact();
        return contact == null ? null : contact.getUrl();
    }

    /** @return the vendor's content pairs ({@link Pair}), in reply order; empty when it sent none */
    public List getContents() {
        List contents = new ArrayList();
        for (int i = 0; i < internalVendor.getVendorEntries().size(); i++) {
            Object entry = internalVendor.getVendorEntries().elementAt(i);
            if (entry instanceof com.jalnetec.nb.data.Pair) {
                contents.add(new Pair(entry));
            }
        }
        return contents;
    }

    /** @return the value of the first content pair with this key, or null */
    String getContentValue(String key) {
        for (int i = 0; i < internalVendor.getVendorEntries().size(); i++) {
            Object entry = internalVendor.getVendorEntries().elementAt(i);
            if (entry instanceof com.jalnetec.nb.data.Pair
                    && key.equals(((com.jalnetec.nb.data.Pair) entry).getKey())) {
                return ((com.jalnetec.nb.data.Pair) entry).getValue();
            }
        }
        return null;
    }
}
