package com.evridor.billing.carrier;

import com.evridor.appsupport.auth.AuthInformation;
import com.evridor.appsupport.auth.AuthMessage;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

import java.util.Vector;

import ltk.sdk.LicenseHandler;
import ltk.sdk.LicenseListener;
import ltk.sdk.SearchResultGroup;

/**
 * The billing controller's licence listener. A reply granting features completes the check (or
 * binds the licence, for a chosen offer's subscription request); anything else fails it. A
 * refusal's auth information (the offers) is kept for the purchase screens first.
 */
public class BillingControllerImpl$1 implements LicenseListener {

    private static final String TAG = "BillingControllerImpl";

    final BillingControllerImpl controller;

    public BillingControllerImpl$1(BillingControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onAuth(SearchResultGroup features, LicenseHandler handler) {
        boolean granted = features != null && features.getItems() != null && features.getItems().size() > 0;
        Nimlog.d(TAG, "licence reply, features granted: " + granted);
        controller.dismissAuthCheckProgress();
        if (!granted) {
            controller.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);
        } else {
            controller.dispatchBillingEvent(controller.isSubscribing()
                    ? BillingControllerImpl.EventType.EVENT_LICENSE_BINDED : BillingControllerImpl.EventType.EVENT_COMPLETE);
        }
    }

    @Override
    public void onRequestError(NBException exception, LaneInformation2 request) {
        Nimlog.d(TAG, "licence request refused: " + exception);
        AuthInformation info = AuthInformation.fromRefusal(exception);
        if (info != null) {
            saveCSMsgandSMsg(info);
        }
        controller.dismissAuthCheckProgress();
        controller.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);
    }

    @Override
    public void onRequestTimedOut(LaneInformation2 request) {
        controller.dismissAuthCheckProgress();
        controller.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);
    }

    @Override
    public void onRequestCancelled(LaneInformation2 request) {
        controller.dismissAuthCheckProgress();
        controller.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_CANCELLED);
    }

    @Override
    public void onRequestStart(LaneInformation2 request) {
    }

    @Override
    public void onRequestProgress(int progress, LaneInformation2 request) {
    }

    @Override
    public void onRequestComplete(LaneInformation2 request) {
    }

    /** True when neither message offers a bundle. */
    boolean emptyMessages(AuthInformation info) {
        return bundles(info.getClientStoreMessage()).isEmpty() && bundles(info.getSubscribedMessage()).isEmpty();
    }

    /** Keeps the client-store and subscribed messages for the purchase screens. */
    void saveCSMsgandSMsg(AuthInformation info) {
        ClientStoredInfo.save(info);
    }

    /** True when bundles are on offer and the user is subscribed to none. */
    boolean isNeedPurchase() {
        Vector offered = ClientStoredInfo.getPurchasingBundles();
        return offered != null && !offered.isEmpty() && bundles(ClientStoredInfo.getSubscribedMessage()).isEmpty();
    }

    private static Vector bundles(AuthMessage message) {
        if (message == null || message.getPurchaseOption() == null) {
            return new Vector();
        }
        return message.getPurchaseOption().getBundles();
    }
}
