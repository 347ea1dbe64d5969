package ltk.sdk;

import java.util.Vector;

/** The coupons of one reply page, in the reply's order, and the page's paging state. */
public interface CouponResult {
    /** The Coupon2s of this page. */
    Vector getCoupons();

    IterResult getPageInfo();
}
