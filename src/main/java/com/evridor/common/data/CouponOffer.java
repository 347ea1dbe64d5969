package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.NamedList;

/**
 * A coupon offer of a place, from the deals vendor: its id (redeemed with a transaction
 * request), its text, the qualifiers of the offer and of its validity (bullets separated by "|"),
 * the disclaimer, and how many times it can still be redeemed (1 or more: redeemable). It wraps
 * the offer's pairs ({@link NamedList}).
 */
public class CouponOffer implements LTKObject {

    private final NamedList internalOffer;
    private Long redeemable;

    /**
     * @param internalOfferObject a NamedList; anything else throws ClassCastException
     */
    public CouponOffer(Object internalOfferObject) {
        internalOffer = (NamedList) internalOfferObject;
        String value = getValue("redeemable");
        if (value != null) {
            try {
                redeemable = Long.valueOf(value.trim());
            } catch (NumberFormatException e) {
                redeemable = null;
            }
        }
    }

    public Object getInternalObject() {
        return internalOffer;
    }

    public String getId() {
        return getValue("id");
    }

    public String getLongText() {
        return getValue("long-text");
    }

    public String getOfferQualifier() {
        return getValue("offer-qualifier");
    }

    public String getValidQualifier() {
        return getValue("valid-qualifier");
    }

    public String getDisclaimer() {
        return getValue("disclaimer");
    }

    /** @return the number of times the offer can still be redeemed, or null when not given */
    public Long getRedeemable() {
        return redeemable;
    }

    /** Records what a redeem transaction left of the offer. */
    public void setRedeemable(Long redeemable) {
        this.redeemable = redeemable;
    }

    private String getValue(String key) {
        for (int i = 0; i < internalOffer.getItems().size(); i++) {
            com.jalnetec.nb.data.Pair p = (com.jalnetec.nb.data.Pair) internalOffer.getItems().elementAt(i);
            if (key.equals(p.getKey())) {
                return p.getValue();
            }
        }
        return null;
    }
}
