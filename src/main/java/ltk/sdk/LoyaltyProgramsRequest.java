package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * Asks for the loyalty programs: one get-loyalty-programs-request child. The reply's
 * loyalty-program-card elements go to the LoyaltyResponseHandler that made it.
 */
public class LoyaltyProgramsRequest extends RequestBase {

	public LoyaltyProgramsRequest(ResponseContext source, RequestListener listener) {
		super(source, listener);
	}

	@Override
	public void appendTo(XmlNode document) {
		document.addChild(new XmlNode("get-loyalty-programs-request"));
	}
}
