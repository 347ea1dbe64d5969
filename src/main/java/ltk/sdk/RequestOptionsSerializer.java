package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * Writes ConnectionOptions into a request's element tree. The enabled flag is not written here:
 * RequestSerializer.addEnforceSliceSize carries it.
 */
public class RequestOptionsSerializer {

	public static XmlNode toElement(ConnectionOptions o) {
		XmlNode options = new XmlNode("request-options");
		ElementUtil.setUint(options, "mode", o.getMode());
		ElementUtil.setUint(options, "timeout", o.getTimeout());
		if (o.getPayload() != null) {
			options.setBinary("payload", o.getPayload());
		}
		return options;
	}
}
