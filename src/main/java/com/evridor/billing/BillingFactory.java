package com.evridor.billing;

import android.app.Activity;

import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.common.LTKContext;

/**
 * Makes the billing controller of a host activity.
 */
public final class BillingFactory {

    private BillingFactory() {
    }

    /**
     * The controller that checks the licence against the server and shows the offers in the
     * host's container view; results the host activity receives come back through the connector.
     */
    public static BillingController getGoogleBillingController(LTKContext context, Activity host, int containerId,
            OnActivityResultConnector connector, boolean showPurchaseOnError) {
        return new BillingControllerImpl(context, host, containerId, connector, showPurchaseOnError);
    }
}
