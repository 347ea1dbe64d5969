package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBRequest;

/**
 * Handles the reply to a clipping request and passes the resulting Clipping to the listener.
 */
public class ClippingHandler extends BaseLoyaltyHandler implements ReplyHandler {

	ClippingListener listener;

	ClipCouponRequest clipRequest;

	public ClippingHandler(ClippingListener listener,
			NBRequest request) {
		super(listener, request);
		this.listener = listener;
	}

	private NameSource buildClipping(XmlNode node) {
		// Only status and clipping-id are copied from the reply.
		DefaultContext clipping = new DefaultContext();
		clipping.setStatus(ElementUtil.getString(node, "status"));
		clipping.setClippingId(ElementUtil.getString(node,
				"clipping-id"));
		return clipping;
	}

	@Override
	public void onResponse(NetworkRequest request, XmlNode reply) {
		// completion is reported once, with the error if parsing or delivery failed
		NBException error = null;
		try {
			super.beginResponse();
			NameSource clipping = buildClipping(reply);
			this.listener.onClipping(clipping, this);
		} catch (Exception e) {
			// Any exception is wrapped here and passed on through endResponse, including one
			// thrown by the listener's onClipping.
			error = new NBException(NBException.INTERNAL_ERROR, e);
		} finally {
			super.endResponse(error);
		}
	}

	@Override
	public void attachRequest(RequestWrapper request) {
		this.clipRequest = new ClipCouponRequest(
				request, this);
		super.setRequest(clipRequest);
	}

}
