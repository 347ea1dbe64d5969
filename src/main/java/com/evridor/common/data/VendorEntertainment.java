package com.evridor.common.data;

import com.jalnetec.nb.data.NamedList;
import com.jalnetec.nb.search.VendorSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals vendor's content for a POI: its coupon offers.
 */
public class VendorEntertainment extends VendorContent {

    /** The vendor name of the deals vendor in a search reply. */
    public static final String VANDER_NAME_ENT = "Entertainment";

    public VendorEntertainment(VendorSearchInfo vendorSearchInfo) {
        super(vendorSearchInfo);
    }

    /** @return the coupon offers, in reply order; empty when there are none */
    public List<CouponOffer> getCouponOffers() {
        List<CouponOffer> offers = new ArrayList<CouponOffer>();
        for (int i = 0; i < internalVendor.getVendorEntries().size(); i++) {
            Object entry = internalVendor.getVendorEntries().elementAt(i);
            if (entry instanceof NamedList) {
                offers.add(new CouponOffer(entry));
            }
        }
        return offers;
    }
}
