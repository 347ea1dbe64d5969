package com.evridor.billing;

import com.evridor.appsupport.auth.AuthInformation;
import com.evridor.appsupport.auth.AuthMessage;

import java.util.Vector;

/**
 * The licence server's last messages, kept for the purchase screens: the client-store message
 * (the bundles on offer, its timestamp and product description) and the subscribed message.
 */
public final class ClientStoredInfo {

    private static AuthMessage clientStoreMessage;
    private static AuthMessage subscribedMessage;
    private static int purchaseMessageTimestamp;

    private ClientStoredInfo() {
    }

    /** Keeps the messages of the server's auth information. */
    public static synchronized void save(AuthInformation info) {
        clientStoreMessage = info.getClientStoreMessage();
        subscribedMessage = info.getSubscribedMessage();
        purchaseMessageTimestamp = clientStoreMessage != null ? (int) clientStoreMessage.getTs() : 0;
    }

    public static synchronized AuthMessage getClientStoreMessage() {
        return clientStoreMessage;
    }

    public static synchronized AuthMessage getSubscribedMessage() {
        return subscribedMessage;
    }

    public static synchronized int getPurchaseMessageTimestamp() {
        return purchaseMessageTimestamp;
    }

    /** The bundles (PurchaseOption.Bundle) of the client-store message, or null without offers. */
    public static synchronized Vector getPurchasingBundles() {
        if (clientStoreMessage == null || clientStoreMessage.getPurchaseOption() == null) {
            return null;
        }
        return clientStoreMessage.getPurchaseOption().getBundles();
    }
}
