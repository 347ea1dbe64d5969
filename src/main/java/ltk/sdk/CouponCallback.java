package ltk.sdk;

import com.jalnetec.nb.NBListener;

/** Told of a coupon-list request's course, and given the coupons it found. */
public interface CouponCallback extends NBListener {
    void onCoupons(CouponResult result, ResponseHandler handler);
}
