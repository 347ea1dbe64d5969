package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.RequestContext;

import java.util.Enumeration;

public class CouponRequest extends BaseLoyaltyHandler implements ResponseHandler {

	ClippingsRequest				handler;

	CouponCallback			listener;

	public CouponRequest(CouponCallback callback, RequestContext searchManager) {
		super(callback, searchManager);
		listener = callback;
	}

	/**
	 * Each coupon-data child becomes one coupon, in document order. With no such children the
	 * result has no coupons but still carries the parsed page info.
	 */
	private CouponResult buildCouponResult(XmlNode reply) {
	
		CouponResultBuilder couponResultBuilder = new CouponResultBuilder();
		Coupon2 copuon;

		Enumeration couponDataElements;
		couponDataElements = reply.getChildren("coupon-data");
		while (couponDataElements.hasMoreElements()) {
			copuon = Coupon2.fromPropertyBag((XmlNode) couponDataElements
					.nextElement());
			couponResultBuilder.addCoupon(copuon);
		}

		IterResult pageinfo = parseResultInfo(reply);
		couponResultBuilder.setPageInfo(pageinfo);

		return couponResultBuilder;
	}

	@Override
	public void onResponse(NetworkRequest request, XmlNode reply) {
		// the response is completed with the error, or with null on success
		NBException error = null;
		// endResponse runs in finally, so it is called exactly once whether building the
		// result or the listener succeeds or throws.
		try {
			super.beginResponse();
			listener.onCoupons(buildCouponResult(reply), this);
		} catch (Exception e) {
			// Any exception, including one thrown by the listener, is reported as error 66.
			error = new NBException(NBException.INTERNAL_ERROR, e);
		} finally {
			super.endResponse(error);
		}

	}

	@Override
	public void attachHandler(ClippingsParameters requestHandler) {
		// Each call wraps the handler in a new ClippingsRequest and replaces the previous one.
		handler = new ClippingsRequest(requestHandler, this);
		super.setRequest(handler);
	}

}
