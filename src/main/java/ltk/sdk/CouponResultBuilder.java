package ltk.sdk;

import java.util.Vector;

/** Builds a CouponResult as a reply is read: coupons in order, then the page info. */
public class CouponResultBuilder implements CouponResult {
    private final Vector coupons = new Vector();
    private IterResult pageInfo;

    public void addCoupon(Coupon2 coupon) {
        coupons.addElement(coupon);
    }

    public void setPageInfo(IterResult pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public Vector getCoupons() {
        return coupons;
    }

    @Override
    public IterResult getPageInfo() {
        return pageInfo;
    }
}
