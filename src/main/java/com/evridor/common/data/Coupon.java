package com.evridor.common.data;

import com.evridor.common.LTKObject;

import ltk.sdk.Coupon2;

/**
 * A coupon the server gave for a redeemed offer: its title, description, conditions, the code to
 * show, and how many times the offer can still be redeemed. It wraps a {@link Coupon2}.
 */
public class Coupon implements LTKObject {

    private final Coupon2 internalCoupon;

    /**
     * @param internalCouponObject a Coupon2; anything else throws ClassCastException
     */
    public Coupon(Object internalCouponObject) {
        internalCoupon = (Coupon2) internalCouponObject;
    }

    public Object getInternalObject() {
        return internalCoupon;
    }

    public String getTitle() {
        return internalCoupon.getTitle();
    }

    public String getDescription() {
        return internalCoupon.getDescription();
    }

    public String getConditions() {
        return internalCoupon.getConditions();
    }

    public String getCouponCode() {
        return internalCoupon.getCouponCode();
    }

    /** @return how many times the offer can still be redeemed after this coupon */
    public Long getRedeemable() {
        return Long.valueOf(internalCoupon.getRedeemable());
    }
}
