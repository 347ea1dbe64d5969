package ltk.sdk;

import com.jalnetec.xml.XmlNode;


import java.util.Vector;

public class CouponCategories implements RouteLists
{
	
	/**
	 * The vectors are returned by reference, so callers share the parsed lists and see any change
	 * made to them.
	 */
	Vector broadCategories = new Vector();
	Vector categories = new Vector();
	Vector subCategories = new Vector();
	
	
	/**
	 * Read categories related elements from response.
	 * Supported elements are: coupon-broad-category
	 * coupon-broad-category-text, coupon-category,
	 * coupon-category-text, coupon-sub-category and
	 * coupon-sub-category-text.
	 * 
	 * @param response - a response from server.
	 */
	public CouponCategories(XmlNode response){
		// Each call fills one vector from a pair of element and text names. All three calls read
		// the same response.
		RequestSerializer.readElementTexts(response, 
				broadCategories, 
				"coupon-broad-category", 
				"coupon-broad-category-text");
		RequestSerializer.readElementTexts(response, 
				categories, 
				"coupon-category", 
				"coupon-category-text");
		RequestSerializer.readElementTexts(response, 
				subCategories, 
				"coupon-sub-category", 
				"coupon-sub-category-text");
	}

	@Override
	public Vector getPoints() {
		//We use points to represent broad categories.
		return broadCategories;
	}

	@Override
	public Vector getSegments() {
		//We use segments to represent categories.
		return categories;
	}

	@Override
	public Vector getManeuvers() {
		//We use maneuvers to represent sub categories.
		return subCategories;
	}

}
