package com.evridor.appsupport.auth;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * What the licence server said about the user's subscription: the client-store message (the
 * offers to show the user) and the subscribed message (what the user holds), each null when the
 * server's document has none.
 */
public class AuthInformation {

    private final AuthMessage clientStoreMessage;
    private final AuthMessage subscribedMessage;

    public AuthInformation(XmlNode document) {
        clientStoreMessage = AuthMessage.parse(ElementUtil.getChild(document, "client-store-message"));
        subscribedMessage = AuthMessage.parse(ElementUtil.getChild(document, "subscribed-message"));
    }

    /** The information a licence refusal carries in its error document, or null without one. */
    public static AuthInformation fromRefusal(NBException refusal) {
        if (refusal == null || !(refusal.getCustomData() instanceof XmlNode)) {
            return null;
        }
        return new AuthInformation((XmlNode) refusal.getCustomData());
    }

    public AuthMessage getClientStoreMessage() {
        return clientStoreMessage;
    }

    public AuthMessage getSubscribedMessage() {
        return subscribedMessage;
    }
}
