package ltk.sdk;

import com.jalnetec.nb.search.ExtraInfo;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * A cookie a content provider attaches to a search reply, a place or a pair: the provider's id
 * and its opaque state, sent back with later requests about the same content.
 */
public class ProviderCookie extends ExtraInfo {

    public ProviderCookie(String providerId, byte[] state) {
        this.tag = providerId;
        this.payload = state;
    }

    /**
     * Reads a cookie element: its "provider-id" and "state" attributes.
     */
    public static ProviderCookie fromElement(XmlNode cookie) {
        return new ProviderCookie(ElementUtil.getString(cookie, "provider-id"),
                cookie.getAttribute("state"));
    }
}
