package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;

import java.util.Vector;

/**
 * A store as the coupon requests carry it: its place, retailer, coupon count, the coupon category
 * texts (broad, category, sub-category) and its images.
 */
public interface StoreInfo {
	EventContainer getPlace();

	String getRetailerName();

	String getRetailerId();

	int getCouponCount();

	Vector getCouponBroadCategories();

	Vector getCouponCategories();

	Vector getCouponSubCategories();

	ImageSet getImageUrls();
}
