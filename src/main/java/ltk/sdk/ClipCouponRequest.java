package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 * Clips a coupon: writes one clip-coupon-request child with the wrapper's filter options and its
 * name. The reply's status and clipping-id go to the ClippingHandler that made it.
 */
public class ClipCouponRequest extends RequestBase {
	RequestWrapper source;

	public ClipCouponRequest(RequestWrapper source, RequestListener listener) {
		super(source, listener);
		this.source = source;
	}

	@Override
	public void appendTo(XmlNode document) {
		XmlNode request = new XmlNode("clip-coupon-request");
		document.addChild(request);
		RequestSerializer.addFilterOptions(request, source.getRequest());
		ElementUtil.setString(request, "name", source.getName());
	}
}
