package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 * @sdkInternal 
**/ 
public class EnrollLoyaltyRequest extends RequestBase {
	RequestHolder source;

    /** 
     * Constructs a new enrollment request.
     * 
     * @param source The source of the enrollment request.
     * @param listener
     *            The {@link RequestListener} which is used to handle the request.
     * 
     **/ 
	public EnrollLoyaltyRequest(RequestHolder source, RequestListener listener) {
		super(source, listener);
		// The holder is kept so its values are read when the request is written, not when it is
		// constructed.
		this.source = source;
	}

	/**
	 * Adds one enroll-loyalty-program-request child holding the holder's filter options and its
	 * label as the phone attribute.
	 */
	@Override
	public void appendTo(com.jalnetec.xml.XmlNode document) {
		final com.jalnetec.xml.XmlNode request = new com.jalnetec.xml.XmlNode("enroll-loyalty-program-request");
		document.addChild(request);
		RequestSerializer.addFilterOptions(request, source.getRequest());
		ElementUtil.setString(request, "phone", source.getLabel());
	}

}
